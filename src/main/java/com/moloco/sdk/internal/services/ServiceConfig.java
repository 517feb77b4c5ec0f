/*
 * Holds the fields parsed from a JSON config string together with that string. InitService stores
 * raw and parses it back when later requests fail.
 */
package com.moloco.sdk.internal.services;

import com.moloco.sdk.internal.configs.OperationalMetricsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The init server's answer: where events and user data go, and where and how often operational
 * metrics are sent. raw is the answer as received, kept for the next start.
 */
public final class ServiceConfig {
    /**
     * The exact text passed to parse, so parsing it again gives the same fields.
     */
    public final String raw;
    public final String eventsUrl;
    public final String trackingUrl;
    public final OperationalMetricsConfig metrics;

    public ServiceConfig(String raw, String eventsUrl, String trackingUrl, OperationalMetricsConfig metrics) {
        this.raw = raw;
        this.eventsUrl = eventsUrl;
        this.trackingUrl = trackingUrl;
        this.metrics = metrics;
    }

    /** Reads an answer; a missing metrics block leaves metrics null. */
    public static ServiceConfig parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONObject metrics = object.optJSONObject("metrics");
        // eventsUrl and trackingUrl must be present or getString throws JSONException. A metrics
        // object, when present, needs url and intervalSeconds too, so {"metrics":{}} fails the
        // whole parse.
        return new ServiceConfig(json, object.getString("eventsUrl"), object.getString("trackingUrl"),
                metrics == null ? null
                        : new OperationalMetricsConfig(metrics.getString("url"), metrics.getInt("intervalSeconds")));
    }
}
