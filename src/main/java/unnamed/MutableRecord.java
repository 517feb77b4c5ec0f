/*
 * Snapshot record holding a CustomHashMap value and an int version.
 */
package unnamed;

import kotlin.Unit;

public final class MutableRecord extends SnapshotRecord {

    public int version;

    public CustomHashMap value;

    public MutableRecord(long version, CustomHashMap value) {
        super(version);
        this.value = value;
    }

    @Override
    public final void assign(SnapshotRecord record) {
        record.getClass();
        MutableRecord mutableRecord = (MutableRecord) record;
        // Both fields change under SnapshotState.lock, so code holding that lock sees the value
        // and version updated together.
        synchronized (SnapshotState.lock) {
            this.value = mutableRecord.value;
            this.version = mutableRecord.version;
            Unit obj = Unit.INSTANCE;
        }
    }

    @Override
    public final SnapshotRecord create(long j) {
        // The new record shares the same map reference and starts with version 0, since only the
        // value is passed on.
        return new MutableRecord(j, this.value);
    }
}
