/*
 * Three storage forms for a text value, with no extra data on any constant.
 */
package unnamed

/** How a stored text is kept: plain, encrypted with the legacy AES format, or with AES-GCM. */
enum class EncryptionMode2 {
    PLAIN_TEXT,
    ENCRYPTED_AES,
    ENCRYPTED_AES_GCM,
}
