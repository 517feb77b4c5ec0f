package unnamed

object AppUtils {
    /** Logs a validation's outcome under the validation's name. */
    @JvmStatic
    fun logResult(logger: Logger2, name: String, outcome: ValidationOutcome) {
        logger.log(name, outcome.toString())
    }
}
