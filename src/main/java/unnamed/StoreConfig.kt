package unnamed

/** Names a key store: its file is [name] with the PKCS12 ending, under the app's files. */
class StoreConfig(@JvmField val name: String, @JvmField val password: CharArray = CharArray(0))
