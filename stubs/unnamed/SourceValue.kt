// Stands in for Compose runtime's slot table anchor as a group's source information lists it among
// its children: one group's place, equal only to itself.
package unnamed

class SourceValue
