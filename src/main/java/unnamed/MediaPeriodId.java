package unnamed;

/**
 * Names the media period that a load event is about; events without a period carry null.
 */
public final class MediaPeriodId {
}
