package unnamed

/**
 * A value's presence settings: whether it is tracked, whether it is read-only, its valence and
 * its mode.
 */
open class PresenceState(
    val track: Boolean,
    val readonly: Boolean,
    val valence: Int,
    val kind: PresenceMode,
)
