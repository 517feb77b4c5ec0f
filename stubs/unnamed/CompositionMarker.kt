// Stands in for the Kotlin compiler's constructor marker (DefaultConstructorMarker) under the name that the
// composer's lambdas use: the last parameter of a synthetic constructor, always passed as null.
package unnamed

class CompositionMarker private constructor()
