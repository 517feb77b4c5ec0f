package unnamed

/**
 * One class serves several roles, selected by kind. Kind 14 holds the default request properties
 * of an HTTP data source: the headers set on each of its requests. The crash reporter's settings
 * fetch takes its request from request.
 */
class DataMigrationRepository(kind: Int) {
    @JvmField
    var requestProperties: MutableMap<String, String>? = null

    @JvmField
    var request: Any? = null

    init {
        when (kind) {
            14 -> requestProperties = HashMap()
        }
    }
}
