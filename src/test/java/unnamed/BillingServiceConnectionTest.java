/*
 * Tests that BillingServiceConnection stores, in the static BillingServiceState, a service
 * interface that wraps the connected binder, and that it stores nothing once ReflectionInvoker is
 * listed as crashing. Both statics are shared by every test, so clear resets them after each one.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.os.Binder;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store's billing connection keeps the service interface. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceConnectionTest {
    @After
    public void clear() {
        // Without this cleanup, the crashing marker and the stored service would carry over into
        // later tests.
        InstrumentationRegistry.crashingObjects.clear();
        BillingServiceState.service = null;
    }

    @Test
    public void billingConnectionKeepsTheServiceInterface() {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        Binder binder = new Binder();
        BillingServiceConnection connection = new BillingServiceConnection();
        connection.onServiceConnected(new ComponentName("com.android.vending", "Billing"), binder);
        // asBinder returns the same binder that was connected, which shows the stored interface
        // wraps it.
        assertSame(binder, ((IInAppBillingService) BillingServiceState.service).asBinder());

        // Once the reflective call is marked as crashing it is skipped, and a later connection
        // leaves no service.
        InstrumentationRegistry.crashingObjects.add(ReflectionInvoker.class);
        connection.onServiceConnected(new ComponentName("com.android.vending", "Billing"), binder);
        assertNull(BillingServiceState.service);
    }
}
