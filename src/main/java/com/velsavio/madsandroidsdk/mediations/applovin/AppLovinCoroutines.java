/*
 * Holds process-wide coroutine state for AppLovin: a scope on the IO scheduler, a lazily built
 * value from a ConsentSupplier, and the mutable statics instance and initialized.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import com.velsavio.baconandroidsdk.model.consent.ConsentSupplier;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import unnamed.Lazy;
import unnamed.LazyFactory;

public abstract class AppLovinCoroutines {
    static {
        // Makes sure Dispatchers is initialized before the scope below is created
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
    }

    public static Object instance;
    /**
     * Work launched in this scope runs on the IO scheduler, not on the main thread.
     */
    public static final ContextScope scope = (ContextScope) CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.INSTANCE);
    public static final Lazy flow = LazyFactory.create(new ConsentSupplier(26));
    public static boolean initialized = true;
}
