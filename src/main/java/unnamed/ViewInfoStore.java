/*
 * Tracks per-view-holder animation info for a RecyclerView layout pass. infoMap holds one pooled
 * InfoRecord per holder: bit 4 marks stored pre-layout info, bit 8 stored post-layout info, and
 * bit 1 is cleared by clearDisappearedFlag. A record goes back to InfoRecord.POOL once neither bit
 * 4 nor bit 8 remains or its holder is removed, so it must not be used after leaving infoMap.
 * changedHolders is a sparse array that removeViewHolder deletes from lazily.
 */
package unnamed;

public final class ViewInfoStore {
    public final IndexedArrayMap infoMap = new IndexedArrayMap(0);
    public final SparseValueArray changedHolders = new SparseValueArray(null);

    public final void recordPostInfo(androidx.recyclerview.widget.s holder, HolderInfo itemHolderInfo) {
        InfoRecord record = (InfoRecord) this.infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(holder, record);
        }
        // Stores post-layout info and sets bit 8, taking a record from the pool on first use; any
        // pre-layout info already there stays.
        record.postInfo = itemHolderInfo;
        record.flags |= 8;
    }

    public final HolderInfo popPreOrPostInfo(androidx.recyclerview.widget.s holder, int flags) {
        HolderInfo info = null;
        int flagsRemaining;
        int indexOfKey = this.infoMap.indexOfKey(holder);
        if (indexOfKey >= 0) {
            InfoRecord record = (InfoRecord) this.infoMap.valueAt(indexOfKey);
            if (record != null && (record.flags & flags) != 0) {
                // flags ^ -1 is ~flags, so only the requested bits are cleared.
                flagsRemaining = flags ^ (-1);
                record.flags = record.flags & flagsRemaining;
                // Only 4 (pre) or 8 (post) selects a result; any other value goes to
                // FailureHelpers.fail.
                if (flags == 4) {
                    info = record.preInfo;
                } else {
                    if (flags != 8) {
                        FailureHelpers.fail("Must provide flag PRE or POST");
                        return info;
                    }
                    info = record.postInfo;
                }
                // Example: flags 12 popped with 4 leaves 8 and keeps the record, and popping 8
                // next leaves 0, so the record is removed and pooled. Flags 9 popped with 8 leaves
                // 1, which also removes it, since only bits 4 and 8 keep a record alive.
                if ((record.flags & 12) == 0) {
                    this.infoMap.removeAt(indexOfKey);
                    record.flags = 0;
                    record.preInfo = null;
                    record.postInfo = null;
                    InfoRecord.POOL.release(record);
                }
                return info;
            }
        }
        return info;
    }

    public final void clearDisappearedFlag(androidx.recyclerview.widget.s holder) {
        InfoRecord record = (InfoRecord) this.infoMap.get(holder);
        if (record == null) {
            return;
        }
        // -2 is ~1, so only bit 1 is cleared.
        record.flags &= -2;
    }

    public final void removeViewHolder(androidx.recyclerview.widget.s holder) {
        int index;
        // Scans from the end and removes only the first match found, marking its slot DELETED and
        // setting garbage so the array is compacted later.
        for (index = this.changedHolders.size() - 1; index >= 0; index += -1) {
            if (holder == this.changedHolders.valueAt(index)) {
                Object obj = this.changedHolders.values[index];
                Object deleted = SparseArrayMarkers.DELETED;
                if (obj != deleted) {
                    this.changedHolders.values[index] = deleted;
                    this.changedHolders.garbage = true;
                }
                break;
            }
        }
        // Drops the holder's record whatever its flags and returns it to the pool.
        InfoRecord record = (InfoRecord) this.infoMap.remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            InfoRecord.POOL.release(record);
        }
    }
}
