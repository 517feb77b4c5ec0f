/*
 * One getter that returns the period's uid as an untyped object.
 */
package unnamed;

/**
 * Names a media period, as the second playback library names it, by the uid of its period.
 */
public interface WindowId {
    Object getPeriodUid();
}
