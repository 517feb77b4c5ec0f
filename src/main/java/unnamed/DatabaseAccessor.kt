package unnamed

import androidx.room.RoomDatabase

/**
 * Reaches one of a database's data access objects: kind picks which.
 */
class DatabaseAccessor(@JvmField val database: RoomDatabase, @JvmField val kind: Int)
