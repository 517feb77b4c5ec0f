// Stands in for Compose's recomposer state (Recomposer.State), in Compose's order: shut down, then
// shutting down; only the states that the fragments name.
package unnamed

enum class RecomposerState {
    ShutDown,
    ShuttingDown
}
