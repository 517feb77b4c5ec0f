// Stands in for the frame clock that Compose's recomposer runner is handed with its block.
package unnamed

interface CompositionContext
