// Stands in for Compose's node key-hash update: remembers the compound key hash and sets it on the node.
package unnamed

object NodeHelpers {
    @JvmStatic
    fun setKeyHash(keyHash: Int, composer: UiComposer, value: Int, setter: (UiNodeSetters.Node, Any?) -> Unit) {
        composer.updateRememberedValue(keyHash)
        setter(composer.currentNode, value)
    }
}
