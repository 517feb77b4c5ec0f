/*
 * Runs an HTTP exchange as a Runnable. AsyncCall executes its HttpCall, reports either the
 * response or the IOException to a CallCallback, and always ends by telling the client's
 * dispatcher it finished.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger

/** The HTTP client as its calls see it: the dispatcher that runs its asynchronous calls. */
class DispatchingClient(@JvmField val dispatcher: RemoteConfigManager)

/**
 * One HTTP call of a client: its exchange (whatever sends the request and reads the answer) runs
 * once; a failure recorded with fail stays with the call.
 */
class HttpCall(@JvmField val client: DispatchingClient, private val exchange: Callable<Any?>) {
    @JvmField
    var failure: IOException? = null

    fun fail(e: IOException) {
        failure = e
    }

    fun execute(): Any? = exchange.call()
}

/** Hears how an asynchronous call ended. */
interface CallCallback {
    fun onResponse(call: HttpCall, response: Any?)

    fun onFailure(call: HttpCall, e: IOException)
}

/**
 * An asynchronous call waiting in or running through the dispatcher; hostCallCount is a count of
 * running calls to its host, but each call makes its own counter, so no other call shares it. Running
 * it runs the call, tells the callback and then tells the dispatcher that it finished.
 */
class AsyncCall(@JvmField val call: HttpCall, @JvmField val callback: CallCallback) : Runnable {
    @JvmField
    val hostCallCount = AtomicInteger(0)

    override fun run() {
        try {
            // Only IOException becomes onFailure; any other exception from the exchange escapes
            // run, though the finally block still reports the finish.
            val response = try {
                call.execute()
            } catch (e: IOException) {
                // The failure is stored on the call before the callback hears of it, so the
                // callback can read it from call.failure.
                call.fail(e)
                callback.onFailure(call, e)
                // Returning here still runs the finally block, so the dispatcher is told about
                // failed calls too.
                return
            }
            callback.onResponse(call, response)
        } finally {
            call.client.dispatcher.finish(this)
        }
    }
}
