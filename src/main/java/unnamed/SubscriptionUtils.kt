package unnamed

/** Ends subscriptions. */
object SubscriptionUtils {
    /** Disposes the subscription. */
    @JvmStatic
    fun dispose(subscription: Any?) {
        (subscription as Disposable).dispose()
    }
}
