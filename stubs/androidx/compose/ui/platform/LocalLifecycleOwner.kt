// Stands in for Compose's LocalLifecycleOwner: the composition local of the lifecycle owner, the one that
// LifecycleLocals holds (its default fails, since a composition must provide one).
package androidx.compose.ui.platform

@JvmField val LocalLifecycleOwner = unnamed.LifecycleLocals.owner
