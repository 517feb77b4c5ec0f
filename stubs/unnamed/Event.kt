// Stands in for Compose's ComposeNodeLifecycleCallback: a value in the slot table told when its
// node leaves the composition.
package unnamed

interface Event
