// Stands in for the Compose alignments (Alignment.Companion) that the ad controls are placed with; defaultAlignment
// is Box's default (the top start corner).
package unnamed

object Alignments {
    /** The content's place: the box's centre. */
    @JvmField val contentAlignment = BoxAlignment(0f, 0f)
    /** The close button's place: the top end corner. */
    @JvmField val closeAlignment = BoxAlignment(1f, -1f)
    /** A control container's place: the bottom start corner. */
    @JvmField val containerAlignment = BoxAlignment(-1f, 1f)
    /** A corner icon's place: the top start corner. */
    @JvmField val cornerAlignment = BoxAlignment(-1f, -1f)
    /** A box's content place when none is given: the top start corner. */
    @JvmField val defaultAlignment = cornerAlignment
    /** Alignment.TopStart. */
    @JvmField val topStart = cornerAlignment
    /** The countdown text's place in the timer: the centre. */
    @JvmField val timerAlignment = contentAlignment
    /** The privacy icon's place: the top start corner, as the corner icons. */
    @JvmField val privacyIconAlignment = cornerAlignment
}
