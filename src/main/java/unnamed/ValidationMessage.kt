/*
 * Three issue kinds, each about a key: empty, bad characters, or too long.
 */
package unnamed

/** What a validation issue reports. */
enum class ValidationMessage {
    EMPTY_KEY_ABORT,
    KEY_INVALID_CHARACTERS,
    KEY_LENGTH_EXCEEDED,
}
