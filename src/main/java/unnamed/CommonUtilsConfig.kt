package unnamed

import com.clevertap.android.sdk.CleverTapInstanceConfig

/** The tag of an account's log lines (the messaging SDK's helpers name it on CommonUtils too). */
fun CommonUtils.Companion.logTag(config: CleverTapInstanceConfig): String = config.b

/**
 * Attaches a kept view model to the owner's saved-state registry and lifecycle when its factory is
 * asked again. The stored models keep no saved-state handle, so there is nothing to attach.
 */
@Suppress("UNUSED_PARAMETER")
fun CommonUtils.Companion.attachHandle(model: StoredModel, lifecycle: FlowHolder?, registry: SavedStateStore) {
}
