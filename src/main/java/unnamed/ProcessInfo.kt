package unnamed

/**
 * A running process of this app: its pid, its importance as the activity manager reports it, its
 * name and whether it is the app's default process (named like the app's package process).
 */
open class ProcessInfo(
    @JvmField val pid: Int,
    @JvmField val importance: Int,
    @JvmField val processName: String,
    @JvmField val isDefaultProcess: Boolean,
)
