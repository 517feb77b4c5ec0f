package unnamed

/**
 * Message builders of the parsers, and the group ends of a composed node.
 */
object CommonHelpers {
    /** The three parts joined. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /**
     * A builder holding prefix, expected, middle, index and suffix in that order ("Expected ", "'x'",
     * " at index ", 4, ", but was '"), for the caller to append what it found.
     */
    @JvmStatic
    fun buildIndexMessage(index: Int, prefix: String, expected: String, middle: String, suffix: String): StringBuilder =
        StringBuilder().append(prefix).append(expected).append(middle).append(index).append(suffix)

    /** Ends the composer's four open groups in order: true ends a node, false a plain group. */
    @JvmStatic
    fun endNodeGroups(composer: UiComposer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposerEnds.endGroups(composer, first, second, third, fourth)
}
