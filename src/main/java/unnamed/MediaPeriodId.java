/*
 * An immutable pair, with both fields final, behind the PeriodId and WindowId interfaces.
 * getPeriodUid returns periodUid.
 */
package unnamed;

/**
 * Names the media period that a load event is about: the uid of its period and the sequence number
 * of its window; events without a period carry null.
 */
public final class MediaPeriodId implements PeriodId, WindowId {
    public final Object periodUid;
    public final long sequenceNumber;

    public MediaPeriodId(Object periodUid, long sequenceNumber) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public Object getPeriodUid() {
        return periodUid;
    }

    /** The same id for the period under another uid. */
    public MediaPeriodId withPeriodUid(Object uid) {
        return new MediaPeriodId(uid, sequenceNumber);
    }
}
