/*
 * Fetches configs one at a time: a PendingFetchTask is handed to the repository's SyncRunner,
 * which holds a mutex while the task runs. The task calls the companion fetch with useCache set to
 * true. That fetch passes the flag to the source and returns the source's FetchResult as Any?.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What a config fetch gave, handed to the repository's listener. */
class FetchResult(@JvmField val value: Any?)

/** Hears each fetch's result. */
fun interface FetchListener {
    fun onResult(result: FetchResult)
}

/** Where the configs come from; the flag says whether cached configs may answer. */
fun interface FetchSource {
    suspend fun fetch(useCache: Boolean): FetchResult
}

/** Runs the repository's fetches one at a time. */
class SyncRunner {
    private val mutex = Mutex()

    /**
     * withLock suspends until the mutex is free and releases it when the task returns or throws;
     * the mutex is not reentrant, so a task must not call run on the same runner.
     */
    suspend fun run(task: PendingFetchTask): Any? = mutex.withLock { task.invoke() }
}

/**
 * The config repository: its source, its listener and the runner that serializes its fetches.
 */
class SyncRepository(@JvmField val listener: FetchListener, @JvmField val source: FetchSource) {
    /**
     * Each repository has its own runner, so fetches of different repositories never wait on each
     * other.
     */
    private val runner = SyncRunner()

    fun runner(): SyncRunner = runner

    companion object {
        /** Hands the flag to the repository's source and answers its result. */
        @JvmStatic
        suspend fun fetch(repository: SyncRepository, useCache: Boolean): Any? = repository.source.fetch(useCache)
    }
}

/**
 * The fetch that runs while the manager holds cached configs: the cache may answer it.
 */
class PendingFetchTask(
    @JvmField val repository: SyncRepository,
    @JvmField val manager: RemoteConfigManager,
    @JvmField val continuation: Continuation<*>?,
) {
    suspend fun invoke(): Any? = SyncRepository.fetch(repository, true)
}
