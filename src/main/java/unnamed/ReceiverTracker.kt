/*
 * Keeps two untyped slots, receiver and state, whose contents depend on which constructor and
 * methods are used: an IntArray range, a BroadcastHost, a Context, a registered receiver or a
 * SmallMap of wrapped menu items. register and unregister attach a receiver to the host's
 * broadcaster, and wrapMenuItem caches one wrapper per item.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem

abstract class ReceiverTracker {
	var receiver: Any? = null

	var state: Any? = null

	constructor() {
		state = IntArray(2)
	}

	abstract fun update()

	open fun setRange(start: Int, end: Int): IntArray? {
		// Rejects negative bounds and empty ranges. state must hold the IntArray made by the
		// no-arg constructor, and since that shared array is returned, each call overwrites the
		// previous result.
		if (start < 0 || end < 0 || start == end) return null
		val range = state as IntArray
		range[0] = start
		range[1] = end
		return range
	}

	abstract fun rangeFrom(index: Int): IntArray?
	abstract fun count(): Int

	abstract fun getInts(index: Int): IntArray?

	open fun getText(): String {
		val text = receiver as String?
		if (text != null) {
			return text
		}
		throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
	}

	constructor(context: Context) {
		receiver = context
	}

	constructor(host: BroadcastHost) {
		state = host
	}

	abstract fun getIntentFilter(): IntentFilter

	open fun register() {
		// Unregisters first so at most one registration exists; a filter with no actions leaves
		// nothing registered.
		unregister()
		val intentFilter: IntentFilter = getIntentFilter()
		if (intentFilter.countActions() == 0) {
			return
		}
		if (receiver == null) {
			receiver = com.facebook.internal.e(this, 1)
		}
		(state as BroadcastHost).broadcaster.registerReceiver(receiver as com.facebook.internal.e, intentFilter)
	}

	open fun unregister() {
		val receiver = receiver as com.facebook.internal.e?
		if (receiver != null) {
			// An IllegalArgumentException from unregisterReceiver is ignored, and the slot is
			// cleared either way.
			try {
				(state as BroadcastHost).broadcaster.unregisterReceiver(receiver)
			} catch (e: IllegalArgumentException) {
			}
			this.receiver = null
		}
	}

	open fun wrapMenuItem(menuItem: MenuItem): MenuItem {
		if (menuItem !is WrappableMenuItem) return menuItem
		val menuItem1 = menuItem
		if (state == null) {
			state = SmallMap(0)
		}
		var result = (state as SmallMap).get(menuItem1) as MenuItem?
		if (result == null) {
			result = MenuItemWrapper(receiver as Context, menuItem1)
			(state as SmallMap).put(menuItem1, result)
		}
		return result
	}

}
