/*
 * Plain aliases: each name is the same type as its work runtime class.
 */
package unnamed

/** DispatchTask's names for the served work runtime's parts: a work's id, the configuration and a scheduler. */
typealias WorkId = androidx.work.impl.model.WorkGenerationalId
typealias WorkConfiguration = androidx.work.Configuration
typealias WorkScheduler = androidx.work.impl.Scheduler
