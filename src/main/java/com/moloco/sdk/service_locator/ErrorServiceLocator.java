/*
 * Exposes a lazily built ErrorReportingService. The public lazy runs the no-argument constructor
 * on first getValue, and the getter casts that value back to its type.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.error.ErrorReportingService;

import unnamed.Lazy;
import unnamed.LazyFactory;

/**
 * Keeps the SDK's one error reporting service, made on first use.
 */
public abstract class ErrorServiceLocator {
    public static final Lazy errorReportingService = LazyFactory.create(ErrorReportingService::new);

    public static ErrorReportingService getErrorReportingService() {
        return (ErrorReportingService) errorReportingService.getValue();
    }
}
