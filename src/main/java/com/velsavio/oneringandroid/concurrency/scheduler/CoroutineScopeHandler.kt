/*
 * Runs suspend blocks on one of three process-wide coroutine scopes, chosen by ScheduleType and
 * bound to the main, IO or default dispatcher. Each scope is created on first use and then reused.
 * schedule returns as soon as the coroutine is launched, without waiting for it to finish.
 */
package com.velsavio.oneringandroid.concurrency.scheduler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object CoroutineScopeHandler {
    /**
     * lazy uses Kotlin's default synchronized mode, so concurrent first calls still create only
     * one scope.
     */
    private val mainScope: Lazy<CoroutineScope> = lazy { createMainScope() }
    private val ioScope: Lazy<CoroutineScope> = lazy { createIoScope() }
    private val defaultScope: Lazy<CoroutineScope> = lazy { createDefaultScope() }

    /**
     * The Job from launch is discarded, so callers can neither await nor cancel the block.
     */
    fun schedule(type: ScheduleType, block: suspend CoroutineScope.() -> Unit) {
        val scope = when (type) {
            ScheduleType.MAIN -> mainScope.value
            ScheduleType.IO -> ioScope.value
            ScheduleType.DEFAULT -> defaultScope.value
        }
        // The block runs with the launched coroutine's scope as its receiver
        scope.launch {
            block()
        }
    }

    private fun createMainScope(): CoroutineScope = CoroutineScope(Dispatchers.Main)

    private fun createIoScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)

    private fun createDefaultScope(): CoroutineScope = CoroutineScope(Dispatchers.Default)
}
