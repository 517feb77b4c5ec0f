package unnamed

/**
 * A support action mode, under the name that the action mode steps give it.
 */
typealias ActionModeHandle = androidx.appcompat.view.ActionMode
