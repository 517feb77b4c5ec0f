// Stands in for Compose's runtime Composer: a plain composer that composes each group once, at once.
// It keeps the values that a pass remembers in order, reads composition locals from the providers around them
// (else from their defaults), builds a tree of plain nodes and keeps the restart blocks; it lays out and draws
// nothing.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open class UiComposer @JvmOverloads constructor(
    @JvmField val effectContext: CoroutineContext = SupervisorJob() + Dispatchers.Main,
) {
    /** Each restartable group's scope: its block composes the group again. */
    class RestartScope(@JvmField val key: Int) {
        @JvmField var block: Any? = null

        /** The block under Compose's name updateScope. */
        var updateScope: Any?
            get() = block
            set(value) { block = value }
    }

    @JvmField var inserting: Boolean = true
    /** Whether the nodes being composed are reused (never here: each group composes once), and the group that reuses. */
    @JvmField var reusing: Boolean = false
    @JvmField var reusingGroup: Int = -1
    @JvmField val root = UiNodeSetters.Node()
    @JvmField val restartScopes = ArrayList<RestartScope>()
    @JvmField val effectScope: CoroutineScope = CoroutineScope(effectContext)
    private val groupKeys = ArrayList<Int>()
    private val restartStack = ArrayList<RestartScope>()
    private val nodeStack = ArrayList<UiNodeSetters.Node>().apply { add(root) }
    private val remembered = ArrayList<Any?>()
    private var slot = 0

    val currentNode: UiNodeSetters.Node get() = nodeStack[nodeStack.size - 1]

    /** The hash of the keys of the open groups, as Compose's compound key. */
    val compoundKeyHash: Int get() = groupKeys.fold(0) { hash, key -> 31 * hash + key }

    fun startReplaceable(key: Int) {
        groupKeys.add(key)
    }

    fun startReplaceGroup(key: Int) = startReplaceable(key)

    fun startReplaceableGroup(key: Int) = startReplaceable(key)

    fun startRestartGroup(key: Int) = startRestartable(key)

    fun endRestartGroup(): RestartScope? = endRestartable()

    fun currentLocalMap(): Map<Any?, Any?> = currentLocals()

    fun startRestartable(key: Int) {
        groupKeys.add(key)
        restartStack.add(RestartScope(key))
    }

    /** Closes the innermost group; a node's group (node true) also closes the node that it opened. */
    fun endGroup(node: Boolean) {
        if (node && nodeStack.size > 1) nodeStack.removeAt(nodeStack.size - 1)
        if (groupKeys.isNotEmpty()) groupKeys.removeAt(groupKeys.size - 1)
    }

    fun endRestartable(): RestartScope? {
        endGroup(false)
        if (restartStack.isEmpty()) return null
        val scope = restartStack.removeAt(restartStack.size - 1)
        restartScopes.add(scope)
        return scope
    }

    fun startDefaults() {}
    fun endDefaults() {}
    fun defaultsInvalid(): Boolean = false

    /** A first composition: nothing is skipped and every argument counts as changed. */
    fun isSkipping(): Boolean = false
    fun skipToGroupEnd() {}
    /**
     * Answers inserting without looking at value, while Compose compares the value with the one
     * last stored for this slot.
     */
    fun changed(value: Any?): Boolean = inserting
    fun changedInstance(value: Any?): Boolean = inserting
    fun changedBoolean(value: Boolean): Boolean = inserting
    fun changedLong(value: Long): Boolean = inserting

    private val providers = ArrayList<Array<out ProvidedLocalValue>>()

    /** The value a composition local gives here: the innermost provider's, else its default. */
    fun consume(key: Any?): Any? {
        for (i in providers.indices.reversed()) {
            providers[i].lastOrNull { it.local === key }?.let { return it.value }
        }
        return if (key is LocalValueHolder) key.current() else null
    }

    fun startProviders(values: Array<out ProvidedLocalValue>) {
        providers.add(values)
    }

    fun endProviders() {
        providers.removeAt(providers.size - 1)
    }

    /**
     * Always empty, while Compose gives the composition locals in scope, so values added through
     * startProviders never show up in it.
     */
    fun currentLocals(): Map<Any?, Any?> = emptyMap()

    fun rememberedValue(): Any? = if (slot < remembered.size) remembered[slot++] else ComposerEmpty.marker

    fun updateRememberedValue(value: Any?) {
        if (slot < remembered.size) remembered[slot - 1] = value else { remembered.add(value); slot = remembered.size }
    }

    fun startReusableNode() {
        groupKeys.add(NODE_KEY)
    }

    fun startNode() = startReusableNode()

    fun createNode(factory: () -> UiNodeSetters.Node) {
        val node = factory()
        currentNode.children.add(node)
        nodeStack.add(node)
    }

    fun useNode() {
        nodeStack.add(currentNode.children.lastOrNull() ?: UiNodeSetters.Node().also { currentNode.children.add(it) })
    }

    /** Adds a node with no children under the node being composed: a control that a stand-in composes. */
    fun leaf(modifier: UiModifier?) {
        currentNode.children.add(UiNodeSetters.Node().also { it.modifier = modifier })
    }

    /** Closes the node that createNode or useNode opened, with its group. */
    fun endNode() {
        endGroup(true)
    }

    private companion object {
        const val NODE_KEY = 125
    }
}
