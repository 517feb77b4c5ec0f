// Stands in for Compose's CompositionLocal: the key that a composer reads a local value under.
package unnamed

interface LocalKey
