package unnamed

import org.json.JSONObject

/**
 * Result of validating event data: the cleaned JSON data together with the validation outcome.
 *
 * @param cleanedData The cleaned JSON data.
 * @param outcome The outcome of the validation.
 */
data class EventReadResult(val cleanedData: JSONObject, val outcome: ValidationOutcome) {
  /**
   * The text uses the label EventDataValidationResult, not the class name; log matching must use
   * that label.
   */
  override fun toString(): String =
    "EventDataValidationResult(cleanedData=$cleanedData, outcome=$outcome)"
}
