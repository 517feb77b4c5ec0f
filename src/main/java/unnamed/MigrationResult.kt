package unnamed

/** What an encryption migration gives for one text: the text to keep, and whether it counts as migrated. */
data class MigrationResult(
    val updatedText: String?,
    val isMigrationNeeded: Boolean,
)
