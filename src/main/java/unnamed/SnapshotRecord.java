/*
 * Each subclass supplies assign and create, so the snapshot code can copy values between records
 * and make new ones for other snapshots. snapshotId is a public non-final field, so it can change
 * after construction.
 */
package unnamed;

/**
 * One version of a state object's value, tagged with the snapshot it was written in.
 */
public abstract class SnapshotRecord {
    public long snapshotId;

    public SnapshotRecord(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    /** Takes over the value of another record of the same state. */
    public abstract void assign(SnapshotRecord value);

    /** A new record of the same value for the given snapshot. */
    public abstract SnapshotRecord create(long snapshotId);
}
