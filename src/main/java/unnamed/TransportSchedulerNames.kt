/*
 * Each alias is the same type as its target, so values pass between the two names without any
 * conversion.
 */
package unnamed

/** DispatchTask's names for the event scheduler's parts: the scheduler itself, the stored event and the critical section that stores it. */
typealias TransportScheduler = EventScheduler
typealias EventInternal = EventRecord
typealias SchedulerTask = ResultDispatcher

/** DispatchTask's name for the reflective query's listener proxy. */
typealias ListenerInvocationHandler = ArgsProxyHandler
