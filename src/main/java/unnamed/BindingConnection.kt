/*
 * Turns the asynchronous connection callback into something a thread can block on.
 * onServiceConnected stores the binder before counting down, so a waiter released by the latch
 * sees the binder.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

/**
 * A service connection that keeps the binder it gets and opens the latch, so a caller can wait for
 * the service to connect.
 */
class BindingConnection : ServiceConnection {
    @JvmField
    val latch = CountDownLatch(1)

    @JvmField
    @Volatile
    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = service
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
