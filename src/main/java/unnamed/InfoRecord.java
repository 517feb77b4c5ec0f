/*
 * obtain takes a record from the pool, or builds a new one when the pool is empty.
 */
package unnamed;

import androidx.core.util.Pools;

/**
 * The layout info recorded for one view holder: flags (4 pre-layout info, 8 post-layout info, 1
 * disappeared) with the pre- and post-layout info. Records are reused through POOL.
 */
public final class InfoRecord {
    /**
     * Capacity 20 bounds how many released records the pool keeps; acquire returns null when it
     * holds none.
     */
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);
    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = (InfoRecord) POOL.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
