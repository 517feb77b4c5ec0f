/*
 * Holds four lazies built from LocatorInitializer tags 0 to 3, with typed getters for the event
 * tracker and the persistent transport.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;

import unnamed.CoroutineOwner;
import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class TransportServiceLocator {

    public static final Lazy eventTracker = LazyFactory.create(
            new LocatorInitializer(0));

    public static final Lazy networkClient = LazyFactory.create(
            new LocatorInitializer(1));

    public static final Lazy configStore = LazyFactory.create(
            new LocatorInitializer(2));

    public static final Lazy transport = LazyFactory.create(
            new LocatorInitializer(3));

    /**
     * The cast runs on each call, so a mismatched value throws ClassCastException here.
     */
    public static CoroutineOwner getEventTracker() {
        return (CoroutineOwner) eventTracker.getValue();
    }

    public static PersistentTransport getPersistentTransport() {
        return (PersistentTransport) transport.getValue();
    }
}
