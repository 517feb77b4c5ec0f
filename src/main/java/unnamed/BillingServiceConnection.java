/*
 * When the billing service binds, turns its binder into a service interface and stores it in
 * BillingServiceState.service. It does this by reflectively calling the static asInterface method
 * of the billing service stub class. The call is skipped when ReflectionInvoker is listed in
 * InstrumentationRegistry.crashingObjects, and its failures go to the registry, so either way null
 * is stored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingServiceConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		AtomicBoolean initialized = BillingServiceState.initialized;
		Context context = com.facebook.y.a();
		ReflectionInvoker reflectionInvoker = ReflectionInvoker.INSTANCE;
		Object objInvoke = null;
		// A class already marked as crashing is not invoked again, and objInvoke stays null.
		if (!InstrumentationRegistry.crashingObjects.contains(ReflectionInvoker.class)) {
			try {
				objInvoke = ReflectionInvoker.INSTANCE.invokeMethod(context, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, new Object[]{iBinder});
			} catch (Throwable th) {
				// The failure is reported, and objInvoke stays null, so the assignment below
				// clears the service.
				InstrumentationRegistry.handleThrowable(ReflectionInvoker.class, th);
			}
		}
		// This is assigned on every connect, so a skipped or failed lookup replaces any earlier
		// service with null.
		BillingServiceState.service = objInvoke;
	}

	/**
	 * A disconnect leaves BillingServiceState.service untouched.
	 */
	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
	}
}
