// Stands in for Media3's media metadata builder (androidx.media3, not served), under the short name the
// app's build gave it: the metadata entries add their values to it (none of the entries here adds any).
package androidx.media3.common;

public final class c {
}
