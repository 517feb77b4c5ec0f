/*
 * asInterface gives null for a null binder. Otherwise it returns a lambda whose asBinder hands
 * back that same binder unchanged.
 */
package com.android.vending.billing;

import android.os.IBinder;

/** The store's billing service interface as its generated stub hands it out, for the tests of its callers. */
public interface IInAppBillingService {
    IBinder asBinder();

    final class Stub {
        private Stub() {
        }

        public static IInAppBillingService asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
