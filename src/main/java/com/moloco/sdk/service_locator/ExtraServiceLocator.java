/*
 * Provides a single lazy built from LocatorInitializer tag 4.
 */
package com.moloco.sdk.service_locator;

import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class ExtraServiceLocator {

    public static final Lazy extras = LazyFactory.create(
            new LocatorInitializer(4));
}
