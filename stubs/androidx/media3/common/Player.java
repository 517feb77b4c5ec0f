// Stands in for Media3's Player (androidx.media3, not served): the timeline that it plays and the
// index of its current period in it.
package androidx.media3.common;

public interface Player {
    Timeline getCurrentTimeline();

    int getCurrentPeriodIndex();
}
