/*
 * Keeps a singleton instance, three lazies built from ServiceInitializer tags 20 to 22, and a
 * shared engine reference.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.AdEvent;
import com.moloco.sdk.internal.ServiceInitializer;

import unnamed.LazyFactory;
import unnamed.Lazy;

public final class CoreEngineHolder {
    public static final CoreEngineHolder instance = new CoreEngineHolder();

    public static final Lazy engineFactory = LazyFactory.create(new ServiceInitializer(20));
    public static final Lazy sessionFactory = LazyFactory.create(new ServiceInitializer(21));
    public static final Lazy cacheFactory = LazyFactory.create(new ServiceInitializer(22));

    /**
     * Volatile, so a write from one thread is seen by readers on other threads. It stays null
     * until something assigns it.
     */
    public static volatile AdEvent engine;
}
