/*
 * Converts one stored string between plain text and encrypted forms: it infers the current form
 * from the text, picks the target form from the requested level, and returns a MigrationResult
 * with the converted text, falling back to the input when a step yields null. All encryption and
 * decryption go through cryptHandler, and the legacy AES form is only ever read, never produced.
 */
package unnamed

data class CryptMigrator(
  val logPrefix: String,
  val configEncryptionLevel: Int,
  val logger: EventLogger,
  val cryptHandler: JsonValidators,
  val cryptRepository: GradientTypedHolder,
  val dataMigrationRepository: DataMigrationRepository,
  val variablesRepo: VariablesRepository,
  val dbAdapter: EventStorage
) {
  fun migrate(
    fromEncryptionLevel: EncryptionMode,
    input: String
  ): MigrationResult {
    // Text wrapped in square brackets counts as legacy AES, anything else that passes the GCM
    // check counts as AES-GCM, and the rest counts as plain text; for example "[1,2]" is treated
    // as legacy AES.
    val fromEncryptionType =
        if (input.startsWith("[") && input.endsWith("]")) EncryptionMode2.ENCRYPTED_AES
        else {
          if (ProxyFactory.isGcmEncrypted(input)) EncryptionMode2.ENCRYPTED_AES_GCM
          else EncryptionMode2.PLAIN_TEXT
        }
    // Any level above 0 targets AES-GCM, so a level of 0 or below targets plain text.
    val toEncryptionType =
        if (fromEncryptionLevel.level > 0) EncryptionMode2.ENCRYPTED_AES_GCM
        else EncryptionMode2.PLAIN_TEXT

    // When both forms match, the input is returned untouched and cryptHandler is never called.
    if (fromEncryptionType == toEncryptionType) {
      return MigrationResult(
          updatedText = input,
          isMigrationNeeded = true,
      )
    }

    return when (fromEncryptionType) {
      EncryptionMode2.PLAIN_TEXT -> {
        when (toEncryptionType) {
          EncryptionMode2.ENCRYPTED_AES_GCM -> {
            val updatedText = cryptHandler.encrypt(input)

            // A null from encrypt keeps the original text and reports false.
            MigrationResult(
                updatedText = updatedText ?: input,
                isMigrationNeeded = updatedText != null
            )
          }
          else -> {
            val message = "Invalid transition from PLAIN_TEXT to $toEncryptionType"
            EventLogger.v(logPrefix, message)
            MigrationResult(updatedText = input, isMigrationNeeded = false)
          }
        }
      }
      EncryptionMode2.ENCRYPTED_AES -> {
        // decrypt using old key
        val decryptedText = cryptHandler.cryptFactory.getCryptInstance(JsonValidator.AES).decrypt(input)
        when (toEncryptionType) {
          EncryptionMode2.PLAIN_TEXT -> {
            val updatedText = decryptedText ?: input
            MigrationResult(
                updatedText = updatedText,
                isMigrationNeeded = decryptedText != null
            )
          }
          EncryptionMode2.ENCRYPTED_AES_GCM -> {
            // Traced: if decrypt and encrypt both succeed, the result is the ciphertext and true;
            // if decrypt succeeds but encrypt fails, it is the plain text and false; if decrypt
            // fails, it is null and true.
            val encryptedText = decryptedText?.let { cryptHandler.encrypt(it) }
            // Upgrade with loss of data when: encrypted text is NULL and decrypted text was null as well
            val updatedText = encryptedText ?: decryptedText
            MigrationResult(
                updatedText = updatedText,
                isMigrationNeeded = encryptedText != null || decryptedText == null,
            )
          }
          else -> {
            val message = "Invalid transition from ENCRYPTED_AES to $toEncryptionType"
            EventLogger.v(logPrefix, message)
            val updatedText = input
            MigrationResult(updatedText = updatedText, isMigrationNeeded = false)
          }
        }
      }
      EncryptionMode2.ENCRYPTED_AES_GCM -> {
        // decrypt using old key
        val decryptedText = cryptHandler.decrypt(input)

        // On a failed decrypt the ciphertext is kept and the flag is false.
        if (toEncryptionType == EncryptionMode2.PLAIN_TEXT) {
          val updatedText = decryptedText ?: input
          MigrationResult(
              updatedText = updatedText,
              isMigrationNeeded = decryptedText != null
          )
        } else {
          val message = "Invalid transition from ENCRYPTED_AES_GCM to $toEncryptionType"
          EventLogger.v(logPrefix, message)
          val updatedText = input
          MigrationResult(updatedText = updatedText, isMigrationNeeded = false)
        }
      }
    }
  }
}
