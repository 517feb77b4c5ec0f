/*
 * Exposes one generated resource id as a static field for tagging views.
 */
package unnamed

/**
 * The view tags under which a view tree keeps its owners.
 */
object ViewTreeIds {
    @JvmField
    val view_tree_on_back_pressed_dispatcher_owner: Int = com.velsavio.R.id.view_tree_on_back_pressed_dispatcher_owner
}
