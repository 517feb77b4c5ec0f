// Stands in for Compose's accessibility delegate of its host view (Compose is not served): the state the semantics
// pass keeps between passes (node snapshots, the root's snapshot, scroll scopes, the panes on screen, whether changes
// wait), and the events it builds and sends through the host view's parent. Only the members the runnable
// dispatcher's semantics pass calls.
package unnamed

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeProvider

import androidx.compose.ui.node.LayoutNode

open class SemanticsAccessibilityDelegate(@JvmField val view: GestureView) {
    @JvmField val previousSemanticsNodes: MutableMap<Int, SemanticsNodeSnapshot> = LinkedHashMap()
    @JvmField var previousSemanticsRoot: SemanticsNodeSnapshot? = null
    @JvmField var contentCapture: Any? = null
    @JvmField val scrollObservationScopes = ArrayList<ScrollObservationScope>()
    @JvmField val paneDisplayedIds = IdArraySet(0)
    @JvmField var semanticsChangesPending = false

    /** Told when a scroll scope's observed reads change. Nothing describes its step, so it does nothing here. */
    @JvmField val onScrollChanged: (ScrollObservationScope) -> Unit = {}

    fun isAccessibilityEnabled(): Boolean =
        (view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    /** The nodes of the current tree by id, the root first, each before its children. */
    fun currentSemanticsNodes(): Map<Int, SemanticsNodeEntry> {
        val nodes = LinkedHashMap<Int, SemanticsNodeEntry>()
        val owner = view.semanticsOwner ?: return nodes
        addNodes(owner.unmergedRootNode(), nodes)
        return nodes
    }

    private fun addNodes(node: SemanticsNode, nodes: MutableMap<Int, SemanticsNodeEntry>) {
        nodes[node.id] = SemanticsNodeEntry(node)
        for (child in node.children) {
            addNodes(child, nodes)
        }
    }

    /** Nothing describes how structure changes are found, so there is nothing to tell. */
    fun sendAccessibilityStructureChanges(node: SemanticsNode, old: SemanticsNodeSnapshot?) {
    }

    /** Nothing here captures content, so there is nothing to tell. */
    fun sendContentCaptureStructureChanges(node: SemanticsNode, old: SemanticsNodeSnapshot?) {
    }

    /** Nothing here captures content, so there is nothing to tell. */
    fun onTextChanged(id: Int, text: String) {
    }

    /** Nothing here captures content, so there is nothing to tell. */
    fun onSelectionChanged(id: Int) {
    }

    /** The host view stands for the root node; other nodes keep their id. */
    fun toVirtualViewId(id: Int): Int {
        val owner = view.semanticsOwner
        return if (owner != null && owner.unmergedRootNode().id == id) AccessibilityNodeProvider.HOST_VIEW_ID else id
    }

    fun createEvent(virtualViewId: Int, eventType: Int): AccessibilityEvent {
        // Compose also marks the event enabled and sets its class name; this stub sets neither.
        val event = AccessibilityEvent.obtain(eventType)
        event.packageName = view.context.packageName
        event.setSource(view, virtualViewId)
        return event
    }

    fun createTextSelectionChangedEvent(virtualViewId: Int, fromIndex: Int, toIndex: Int, itemCount: Int, text: CharSequence?): AccessibilityEvent {
        val event = createEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED)
        event.fromIndex = fromIndex
        event.toIndex = toIndex
        event.itemCount = itemCount
        if (text != null) {
            event.text.add(text)
        }
        return event
    }

    /** Hands the event to the host view's parent; false when the view has none. */
    fun sendEvent(event: AccessibilityEvent): Boolean {
        // Sends even when accessibility is off, while Compose then returns false without sending.
        val parent = view.parent ?: return false
        return parent.requestSendAccessibilityEvent(view, event)
    }

    fun sendEvent(virtualViewId: Int, eventType: Int, contentChangeType: Int, contentDescriptions: List<*>?): Boolean {
        val event = createEvent(virtualViewId, eventType)
        event.contentChangeTypes = contentChangeType
        if (contentDescriptions != null) {
            event.contentDescription = CommonUtils.joinAsString(",", contentDescriptions)
        }
        return sendEvent(event)
    }

    fun sendEventWithDescriptions(virtualViewId: Int, eventType: Int, contentChangeType: Int, contentDescriptions: List<*>): Boolean =
        sendEvent(virtualViewId, eventType, contentChangeType, contentDescriptions)

    /** A pane appeared, disappeared or changed its title: a window state change with the title as its text. */
    fun sendPaneChangeEvents(id: Int, contentChangeType: Int, title: String?) {
        val event = createEvent(toVirtualViewId(id), AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        event.contentChangeTypes = contentChangeType
        if (title != null) {
            event.text.add(title)
        }
        sendEvent(event)
    }

    /** The subtree of the layout node's semantics node changed. */
    fun notifySubtreeChanged(layoutNode: LayoutNode) {
        sendEvent(toVirtualViewId(layoutNode.semanticsId), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
            AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE, null)
    }

    companion object {
        /** sendEvent with the arguments that the mask leaves out (8: the content descriptions) as null. */
        @JvmStatic
        fun sendEventDefaults(delegate: SemanticsAccessibilityDelegate, virtualViewId: Int, eventType: Int, contentChangeType: Int, mask: Int): Boolean =
            delegate.sendEvent(virtualViewId, eventType, contentChangeType, null)

        /** The text as the event carries it. Nothing gives a length limit, so it is the text itself. */
        @JvmStatic
        fun trimText(text: CharSequence): CharSequence = text
    }
}
