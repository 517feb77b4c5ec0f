/*
 * One method mapping an array of frames to another array; each implementation decides what is
 * kept.
 */
package unnamed

/**
 * Shortens a stack trace before it is shown, for example by collapsing repeated blocks of frames.
 */
interface StackTraceTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
