package unnamed

/**
 * One font of a family that MediaUtils.matchFont chooses from: its weight (400 regular, 700 bold)
 * and whether it is italic.
 */
class FontInfo(
    @JvmField val weight: Int,
    @JvmField val italic: Boolean,
)
