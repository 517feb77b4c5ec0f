/*
 * Cleans a proposed property key and turns each change made to it into a validation issue, which
 * it records and logs. The key is trimmed, stripped of the characters that the EventRequest marks
 * invalid, cut to 120 characters and trimmed again. A key that ends up empty gives the empty-key
 * abort outcome. Otherwise each change rule gives one issue, and no rules give a valid outcome.
 * Every outcome is added to the sink and logged before the cleaned key and the outcome are
 * returned together.
 */
package unnamed

import java.io.IOException

/**
 * Cleans property keys and reports the issues found while cleaning them.
 */
class PropertyKeyValidator(val sink: EventContext, val logger: Logger2) {

    /**
     * Removes invalid characters from the key, truncates it to 120 characters and trims it.
     *
     * @param proposedKey proposed key name
     * @return the cleaned key with its validation outcome, or null for an unknown modification
     */
    @Throws(IOException::class)
    fun validate(proposedKey: String?, fail: EventRequest): PropertyKeyResult? {
        val originalKey = proposedKey ?: ""
        // A null key is treated as empty, so it takes the empty-key path below.
        val originalTrimmedKey = proposedKey?.trim() ?: ""

        val normalizedProposedKey = if (originalTrimmedKey.isEmpty()) {
            PropertyKeyNormalizationResult(
                originalKey,
                "",
                emptySet(),
                true,
                RemovalReason.EMPTY_KEY
            )
        } else {
            val rules = mutableListOf<KeyModification>()
            val invalidKeyCharacters = fail.invalidCharacters

            val sb = StringBuilder()
            // Example: "  my.key  " with '.' invalid is trimmed to "my.key" and becomes "mykey",
            // which records INVALID_CHARACTERS_REMOVED.
            originalTrimmedKey.forEach { ch ->
                if (!invalidKeyCharacters.contains(ch)) {
                    sb.append(ch)
                }
            }
            var workingKey = originalTrimmedKey
            val intermediateKey = sb.toString()
            if (intermediateKey != workingKey) {
                rules += KeyModification.INVALID_CHARACTERS_REMOVED
                workingKey = intermediateKey
            }

            if (workingKey.length > 120) {
                rules += KeyModification.TRUNCATED_TO_MAX_LENGTH
                // Example: a 130-character key keeps its first 120 characters and is then trimmed,
                // so the final length can be below 120.
                workingKey = workingKey.substring(0, 120)
            }

            // Trimming again covers whitespace that was exposed by removed characters or by the
            // cut.
            val cleanedKey = workingKey.trim()

            if (cleanedKey.isEmpty()) {
                PropertyKeyNormalizationResult(
                    originalKey,
                    "",
                    emptySet(),
                    true,
                    RemovalReason.EMPTY_KEY
                )
            } else {
                val modifications = mutableSetOf<ModificationRecord>()
                // The record needs at least one rule, so a key that only lost surrounding
                // whitespace, such as "  a ", comes back as "a" with no issue.
                if (cleanedKey != originalKey && rules.isNotEmpty()) {
                    modifications += ModificationRecord(rules, originalKey, cleanedKey)
                }
                PropertyKeyNormalizationResult(
                    originalKey,
                    cleanedKey,
                    modifications,
                    false,
                    null
                )
            }
        }

        val errors = mutableListOf<ValidationIssue>()
        val result = if (normalizedProposedKey.wasRemoved) {
            errors.add(ValidationIssues.create(ValidationMessage.EMPTY_KEY_ABORT))
            EventData(errors, EventDataConstants.EMPTY_KEY)
        } else {
            for (modification in normalizedProposedKey.modifications) {
                val cleanedKeyString = modification.cleanedKey
                val originalKeyString = modification.originalKey
                for (rule in modification.rules) {
                    val error =
                        when (rule.ordinal) {
                            0 -> {
                                ValidationIssues.create(
                                    ValidationMessage.KEY_INVALID_CHARACTERS, originalKeyString, cleanedKeyString
                                )
                            }

                            1 -> {
                                ValidationIssues.create(
                                    ValidationMessage.KEY_LENGTH_EXCEEDED,
                                    originalKeyString,
                                    120.toString(),
                                    cleanedKeyString
                                )
                            }

                            else -> {
                                ErrorReporter.reportUnexpected()
                                // Any other rule ends validation with null, before the sink or the
                                // log sees an outcome.
                                return null
                            }
                        }
                    errors.add(error)
                }
            }
            if (errors.isEmpty()) {
                ValidOutcome()
            } else {
                InvalidOutcome(errors)
            }
        }

        // Runs for empty-key, valid and invalid outcomes alike, so the sink sees every outcome,
        // including those with no issues.
        sink.addIssues(result.issues())
        AppUtils.logResult(logger, "PropertyKeyValidation", result)

        return PropertyKeyResult(normalizedProposedKey.cleanedKey, result)
    }

}
