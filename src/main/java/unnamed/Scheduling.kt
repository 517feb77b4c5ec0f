/*
 * The private constructor leaves DEFAULT as the only instance; @JvmField exposes it to Java as a
 * static field.
 */
package unnamed

/**
 * When an uploader sends: DEFAULT is the plan that the uploader's factory gives it.
 */
class Scheduling private constructor() {
    companion object {
        @JvmField
        val DEFAULT = Scheduling()
    }
}
