/*
 * Pairs a key's original and cleaned values with the recorded reasons.
 */
package unnamed

public data class ValueModification(
    val key: String,
    val originalValue: String,
    val cleanedValue: String,
    val reasons: ArrayList<String>
)
