package unnamed

/** The changes made to one key while cleaning it, in order, with the key before and after. */
data class ModificationRecord(val rules: List<KeyModification>, val originalKey: String, val cleanedKey: String)
