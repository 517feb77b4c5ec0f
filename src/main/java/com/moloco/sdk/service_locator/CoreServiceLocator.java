/*
 * Provides one lazily produced core services object, built from ServiceInitializer tag 11.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;

import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class CoreServiceLocator {
    public static final Lazy coreServices = LazyFactory.create(new ServiceInitializer(11));
}
