/*
 * InitRequestService moves NOT_STARTED to IN_PROGRESS, then INITIALIZED or FAILED.
 */
package com.moloco.sdk.internal.services;

/**
 * Where the SDK's init request stands.
 */
public enum ServiceState {
    NOT_STARTED,
    IN_PROGRESS,
    INITIALIZED,
    FAILED
}
