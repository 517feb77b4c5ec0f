/*
 * Writes the tag into a mutable map that is passed in as the argument.
 */
package unnamed

/**
 * The semantics block that tags a node for tests (kind 2): puts the tag under "TestTag" in the
 * properties it is given.
 */
class TagSemanticsLambda(@JvmField val tag: String, @JvmField val kind: Int) : (Any?) -> Unit {
    /**
     * The safe cast skips anything that is not a map, and skips null, without error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(properties: Any?) {
        (properties as? MutableMap<String, Any?>)?.put("TestTag", tag)
    }
}
