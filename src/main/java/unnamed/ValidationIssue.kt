package unnamed

/** One problem that validation found: what it is and the values it names (keys, limits). */
data class ValidationIssue(val message: ValidationMessage, val args: List<String>)
