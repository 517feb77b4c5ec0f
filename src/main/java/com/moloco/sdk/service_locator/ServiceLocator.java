/*
 * Singleton holder. The private constructor leaves the lazy as the only way to build an instance,
 * at its first getValue.
 */
package com.moloco.sdk.service_locator;

import unnamed.Lazy;
import unnamed.LazyFactory;

/**
 * The SDK's service locator, made once on first use through its lazy holder (lazyInstance).
 */
public final class ServiceLocator {
    public static final Lazy lazyInstance = LazyFactory.create(ServiceLocator::new);

    private ServiceLocator() {
    }
}
