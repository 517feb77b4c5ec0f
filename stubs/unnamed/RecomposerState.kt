// Stands in for Compose's Recomposer.State under the name that some fragments give it: the same
// states as WorkState, the Recomposer stand-in's own state.
package unnamed

typealias RecomposerState = WorkState
