package unnamed

/** Markers that a JSON path keeps in place of a level's key. */
object PathMarkers {
    /** A level whose key is not known yet. */
    @JvmField
    val PLACEHOLDER: Any = Any()
}
