// Stands in for Compose's LocalLifecycleOwner: the lifecycle owner of the composition, by default ProcessLifecycle.
package androidx.compose.ui.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import unnamed.LocalValueHolder

/** Always RESUMED: no view provides a lifecycle owner here. */
private object ProcessLifecycle : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { markState(Lifecycle.State.RESUMED) }

    override fun getLifecycle(): Lifecycle = registry
}

@JvmField val LocalLifecycleOwner = LocalValueHolder(ProcessLifecycle)
