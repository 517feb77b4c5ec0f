/*
 * DownloadRequest builds it: an HTTP status failure supplies the status, other exceptions give 0,
 * and a missing message reads "null".
 */
package com.vallania.sdk.base.common.download.model;

/** Why a download failed: the HTTP status (0 when none came back) and the message. */
public final class DownloadError {
    public final int statusCode;
    public final String message;

    public DownloadError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DownloadError{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
