package unnamed

/**
 * Result of normalizing a property key.
 */
data class PropertyKeyNormalizationResult(
    val originalKey: String,
    val cleanedKey: String,
    val modifications: Set<ModificationRecord>,
    val wasRemoved: Boolean,
    val removalReason: RemovalReason?
)
