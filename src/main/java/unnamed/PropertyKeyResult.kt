package unnamed

/** A cleaned property key (empty when it was dropped) with what its validation found. */
data class PropertyKeyResult(val cleanedKey: String, val outcome: ValidationOutcome)
