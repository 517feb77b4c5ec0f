/*
 * Fixes PresenceState to PRESENT, untracked, not readonly, with valence -1.
 */
package unnamed

class PresentDefaults : PresenceState(
    track = false,
    readonly = false,
    valence = -1,
    kind = PresenceMode.PRESENT,
)
