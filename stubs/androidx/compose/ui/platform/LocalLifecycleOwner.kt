// Stands in for Compose's LocalLifecycleOwner: the lifecycle owner of the composition. No view provides it here, so
// its default is the app's own lifecycle (ProcessLifecycle), resumed while the app runs.
package androidx.compose.ui.platform

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import unnamed.LocalValueHolder

object ProcessLifecycle : LifecycleOwner {
    private val registry = LifecycleRegistry(this).apply { markState(Lifecycle.State.RESUMED) }

    override fun getLifecycle(): Lifecycle = registry
}

@JvmField val LocalLifecycleOwner = LocalValueHolder(ProcessLifecycle)
