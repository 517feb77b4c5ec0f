package unnamed

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The served Room builder, under the name that the database helpers use.
 */
typealias DatabaseBuilder = RoomDatabase.Builder<RoomDatabase>

/** Room's builder of a database file named name for the database class klass (a RoomDatabase). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun DatabaseBuilder(context: Context, klass: Class<*>, name: String): DatabaseBuilder =
    Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)
