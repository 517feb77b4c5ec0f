/*
 * Callers set action and call start. After each failure they check canRetry before calling retry,
 * which doesn't check it. One daemon thread serves every instance, so scheduled actions run one at
 * a time.
 */
package com.velsavio.baconandroidsdk.internal.post

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs [action] and, on [retry], runs it again after an exponentially growing delay
 * ([baseDelayMs], doubled each time), at most [maxAttempts] times in all; [cancel] stops a
 * pending run.
 */
internal class Backoff(
    private val maxAttempts: Int = 5,
    private val baseDelayMs: Long = 1000L,
) {
    var action: (() -> Unit)? = null

    private var attempts = 0
    private var pending: ScheduledFuture<*>? = null
    private var cancelled = false

    @Synchronized
    fun start(delayMs: Long) {
        if (cancelled) return
        attempts++
        val run = action ?: return
        pending = scheduler.schedule({ if (!cancelled) run() }, delayMs, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun canRetry(): Boolean = !cancelled && attempts < maxAttempts

    /** Schedules the next attempt: 1 s after the first, 2 s after the second, and so on. */
    fun retry() {
        // After the first start the shift is 0, giving 1000 ms, and after the second it is 1,
        // giving 2000 ms. The cap of 20 bounds the delay.
        val delay = synchronized(this) { baseDelayMs shl (attempts - 1).coerceIn(0, 20) }
        start(delay)
    }

    @Synchronized
    fun attemptCount(): Int = attempts

    @Synchronized
    fun cancel() {
        cancelled = true
        // Once set, cancelled stays true. cancel(false) lets an action that is already running
        // finish.
        pending?.cancel(false)
    }

    private companion object {
        val scheduler = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "bacon-backoff").apply { isDaemon = true }
        }
    }
}
