/*
 * Three dispatcher choices with no data; the trailing comma lets entries be appended without
 * editing the DEFAULT line.
 */
package com.velsavio.oneringandroid.concurrency.scheduler

/**
 * The dispatcher that [CoroutineScopeHandler.schedule] runs a block on: the main thread, the IO
 * pool or the default (CPU) pool.
 */
enum class ScheduleType {
    MAIN,
    IO,
    DEFAULT,
}
