/*
 * Builds one PKCS12 key store provider per store name. Its file is the name plus .p12 in the app's
 * files directory, and the store is loaded only when keyStore is first read.
 */
package unnamed

import android.content.Context
import java.io.File
import java.security.KeyStore

/**
 * Makes the key store providers of the app's stores, one per store name.
 */
class KeystoreProviderFactory {
    fun createKeystoreProvider(context: Context, config: StoreConfig): KeystoreProvider =
        KeystoreProvider(File(context.filesDir, config.name + ".p12"), config.password)

    /** The provider of an account's store, named by the account id. */
    fun createKeystoreProvider(context: Context, accountId: String): KeystoreProvider =
        createKeystoreProvider(context, StoreConfig(accountId))

    companion object {
        @JvmField
        val instance = KeystoreProviderFactory()
    }
}

/**
 * A PKCS12 key store kept in one file: read from it when it exists, else new and empty.
 */
class KeystoreProvider(@JvmField val file: File, private val password: CharArray) {
    val keyStore: KeyStore by lazy {
        KeyStore.getInstance("PKCS12").apply {
            // Loading null with the password makes an empty store in memory; nothing here writes
            // the file.
            if (file.exists()) file.inputStream().use { load(it, password) } else load(null, password)
        }
    }
}
