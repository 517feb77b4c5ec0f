// Stands in for Compose's MutableInteractionSource: the interactions (presses) of a control; the plain
// controls have none.
package unnamed

class InteractionState
