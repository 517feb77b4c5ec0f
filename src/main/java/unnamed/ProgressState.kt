/*
 * Names the one download state that the preference cleaner checks for.
 */
package unnamed

/** The state of a file resource's download as the preference cleaner records it. */
enum class ProgressState {
    SUCCESSFUL
}
