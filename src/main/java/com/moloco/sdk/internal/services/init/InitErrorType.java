/*
 * Six kinds of init failure, as plain constants with no data.
 */
package com.moloco.sdk.internal.services.init;

/**
 * Why the SDK's init request failed; InitErrorCodeMap maps the six of them to switch cases.
 */
public enum InitErrorType {
    ServerError,
    ClientError,
    NoNetwork,
    ParseError,
    Unknown,
    RequestTimeout
}
