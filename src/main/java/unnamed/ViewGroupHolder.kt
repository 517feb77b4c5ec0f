package unnamed

import android.view.ViewGroup

/**
 * Holds a view group, for the callers that walk its children.
 */
class ViewGroupHolder(@JvmField val group: ViewGroup)
