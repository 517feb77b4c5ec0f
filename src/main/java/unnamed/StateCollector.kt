/*
 * Routes each emitted value by kind: kind 0 treats values as StateEvents for a ValueStore, and any
 * other kind writes a CacheRecord through a CacheWriteTask. For kind 0, owner events attach to or
 * detach from the store, while add, push, remove and pop events edit a list in LayerState whose
 * last element is the current top. When the top changes, a coroutine is launched on the scope
 * passed in as argument, and LayerState.current is updated. target and argument are cast
 * differently for each kind, so they must match the kind given to the constructor.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateCollector(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val scope = argument as CoroutineScope
                val valueStore = target as ValueStore
                val mutableList = value as StateEvent
                // Owner events attach with the scope from argument; released and disposed events
                // both detach the event's owner and leave the list alone.
                if (mutableList is Owner) {
                    valueStore.attach(mutableList, scope)
                } else if (mutableList is OwnerReleased) {
                    valueStore.detach(mutableList.owner)
                } else if (mutableList is OwnerDisposed) {
                    valueStore.detach(mutableList.owner)
                } else {
                    val stateInfo = valueStore.store as LayerState
                    val transformer: ValueHolder = stateInfo.transformer as MutableValueHolder
                    // The list acts as a stack: add and push append the event itself, while remove
                    // and pop remove their target; any other event returns without touching
                    // current.
                    val dataPoints = stateInfo.list as ArrayList<Any?>
                    val b = mutableList is AddEvent
                    if (b) {
                        dataPoints.add(mutableList)
                    } else if (mutableList is RemoveEvent) {
                        dataPoints.remove(mutableList.target)
                    } else if (mutableList is PushEvent) {
                        dataPoints.add(mutableList)
                    } else {
                        if (mutableList !is PopEvent) {
                            return
                        }
                        dataPoints.remove(mutableList.target)
                    }
                    // The top is the last list element, or null when the list is empty; nothing is
                    // launched if it equals the previous top.
                    val newEvent = dataPoints.lastOrNull() as StateEvent?
                    if ((stateInfo.current as StateEvent?) != newEvent) {
                        if (newEvent != null) {
                            // Bias depends on the incoming event, not on the new top: exitBias for
                            // an add, enterBias for a push, and 0 for removals.
                            val biasVal = if (b) {
                                (transformer.value as BiasValues).exitBias
                            } else if (mutableList is PushEvent) {
                                (transformer.value as BiasValues).enterBias
                            } else {
                                0.0f
                            }
                            val defaultSpec = AnimationDefaults.defaultSpec
                            // Timing depends on the new top instead: a PushEvent top gets 45 with
                            // the standard curve, and any other top gets the default spec.
                            val animatable = if (newEvent !is AddEvent && newEvent is PushEvent) {
                                AnimationTiming(45, EasingCurves.standard)
                            } else {
                                defaultSpec
                            }
                            scope.launch(block = AnimateBias(stateInfo, biasVal, animatable, null))
                        } else {
                            val defaultSpec = AnimationDefaults.defaultSpec
                            // An empty stack launches ContinuationRunner with the default spec.
                            scope.launch(block = ContinuationRunner(stateInfo, defaultSpec, null, 19))
                        }
                        // current is updated right after the launch, not when the launched
                        // coroutine finishes.
                        stateInfo.current = newEvent
                    }
                }
            }
            else -> {
                // Any kind other than 0 writes the record into the CacheEntry passed as argument.
                val entry = value as CacheRecord
                (target as CacheWriteTask).write(argument as CacheEntry, entry)
            }
        }
    }
}
