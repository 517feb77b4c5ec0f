/*
 * Holds seven lazily produced application services, each created by LazyFactory from a
 * ServiceInitializer with its own tag from 13 to 19. Only the analytics and storage services have
 * typed getters, and the others are read through their Lazy fields directly.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.ServiceInitializer;
import com.moloco.sdk.internal.services.AnalyticsService;
import com.moloco.sdk.internal.services.StorageService;

import unnamed.LazyFactory;
import unnamed.Lazy;

public abstract class AppServiceLocator {

    public static final Lazy analyticsService = LazyFactory.create(
            new ServiceInitializer(13));

    public static final Lazy storageService = LazyFactory.create(
            new ServiceInitializer(14));

    public static final Lazy settingsService = LazyFactory.create(
            new ServiceInitializer(15));

    public static final Lazy networkService = LazyFactory.create(
            new ServiceInitializer(16));

    public static final Lazy trackingService = LazyFactory.create(
            new ServiceInitializer(17));

    public static final Lazy configService = LazyFactory.create(
            new ServiceInitializer(18));

    public static final Lazy permissionService = LazyFactory.create(
            new ServiceInitializer(19));

    /**
     * Casts on every read, so a value of the wrong type fails here with ClassCastException.
     */
    public static AnalyticsService getAnalyticsService() {
        return (AnalyticsService) analyticsService.getValue();
    }

    public static StorageService getStorageService() {
        return (StorageService) storageService.getValue();
    }
}
