// Stands in for Compose's Recomposer.State: the recomposer's states in order, from shut down to
// having work pending.
package unnamed

enum class WorkState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}
