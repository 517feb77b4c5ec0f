package unnamed

/** The HTTP client's shared values. */
object HttpUtil {
    /** The client's name, as its threads are named: its class's own. */
    @JvmField
    val clientName: String = DispatchingClient::class.java.simpleName
}
