// Stands in for the parts of the preferences data store library (androidx DataStore, not served) that
// a store is built from: its serializer, corruption handler, file storage and the store itself, each
// holding what it was built with (nothing reads or writes a store here), and rq1, the core library
// desugaring's Files (short name), whose w creates a folder with any missing parents.
package unnamed

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

/** Turns a store's value into bytes and back. */
interface StoreSerializer

/** Replaces a store's value when its file cannot be read (short name). */
interface l54

/** How a store's file storage coordinates writers: PROCESS_LOCAL, within this process only. */
enum class FallbackProducers { PROCESS_LOCAL }

/** The file storage of a store: its serializer, its writers' coordinator (or its producer) and the producer of its file. */
class CounterStorage(
    @JvmField val serializer: StoreSerializer,
    @JvmField val coordinatorProducer: Any,
    @JvmField val produceFile: Function0<*>
)

/** A store over its storage, the tasks that run before its first read, its corruption handler and its scope. */
class SharedDataStore(
    @JvmField val storage: CounterStorage,
    @JvmField val initTasks: List<Any?>,
    @JvmField val corruptionHandler: l54,
    @JvmField val scope: CoroutineScope
)

object rq1 {
    @JvmStatic
    fun w(path: Path): Path = Files.createDirectories(path)
}
