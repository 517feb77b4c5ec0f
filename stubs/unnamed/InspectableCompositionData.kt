// Stands in for Compose's inspectable composition data: the composition that an inspection table lists.
package unnamed

class InspectableCompositionData(@JvmField val composition: Any?)
