// Stands in for the Kotlin standard library's AbstractMap.Companion (outside code): the companion that
// kotlin.collections.b (the short-named AbstractMap) holds; nothing calls a member of it.
package unnamed;

public final class MapCompanion {
}
