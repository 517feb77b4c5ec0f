package com.moloco.sdk.service_locator;

import unnamed.Lazy;

/**
 * The SDK's service locator, made once on first use through its lazy holder (lazyInstance).
 */
public final class ServiceLocator {
    public static final Lazy lazyInstance = new Lazy() {
        private ServiceLocator instance;

        @Override
        public synchronized Object getValue() {
            if (instance == null) {
                instance = new ServiceLocator();
            }
            return instance;
        }

        @Override
        public synchronized boolean isInitialized() {
            return instance != null;
        }
    };

    private ServiceLocator() {
    }
}
