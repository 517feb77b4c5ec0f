package unnamed

/**
 * Marks a public call whose form may still change. It is a plain marker: callers need no opt-in.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ExperimentalApi
