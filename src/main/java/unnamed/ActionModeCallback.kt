/*
 * Every call receives the same mode handle. Create and prepare also get the menu, item selection
 * gets the chosen item, and finish gets nothing more.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem

/**
 * The app's side of an action mode: its menu is made and readied, its items chosen, and it ends.
 */
interface ActionModeCallback {
    fun onCreateActionMode(mode: ActionModeHandle, menu: Menu): Boolean

    fun onPrepareActionMode(mode: ActionModeHandle, menu: Menu): Boolean

    fun onMenuItemSelected(mode: ActionModeHandle, item: MenuItem): Boolean

    fun onActionModeFinish(mode: ActionModeHandle)
}
