/*
 * Immutable record of one report attempt; isSuccess accepts only exactly 200, so 204, any other
 * 2xx and the -1 of a lost report all count as failures.
 */
package com.lormetix.adn.metric;

/**
 * The outcome of one report: its address and the HTTP status, or -1 when it did not arrive.
 */
public class ReportResult {
    public final String url;
    public final int statusCode;

    public ReportResult(String url, int statusCode) {
        this.url = url;
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
