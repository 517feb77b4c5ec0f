/*
 * Builds an event's JSON payload. The constructors add the ad's campaign and unit ids and the
 * session id when they are available. All the fluent add methods funnel into put, which drops
 * nulls, and toJson wraps the name, creation time and params into one object.
 */
package com.vallania.sdk.track;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;

import org.json.JSONObject;

/**
 * One event for the SDK's event log: its name, the time, its parameters and, when it belongs to
 * an ad flow, the ad's id and unit and the flow's session id.
 */
public class TrackEvent {
    public final String name;
    /**
     * Taken when the event object is built, not when it is sent.
     */
    public final long time = System.currentTimeMillis();
    public final JSONObject params = new JSONObject();

    /** An event of the flow context (may be null for SDK events). */
    public TrackEvent(FlowContext context, String name) {
        // A null context skips the ad lookup, so the event carries neither ad ids nor a session
        // id.
        this(context == null ? null : adOf(context), context, name);
    }

    public TrackEvent(AdResponse adResponse, FlowContext context, String name) {
        this.name = name;
        if (adResponse != null) {
            put("campaign_id", adResponse.getId());
            put("unit_id", adResponse.getAdUnitId());
        }
        if (context != null) {
            // A missing "adSessionId" gives null, which put leaves out.
            put("sdk_request_id", context.get("adSessionId"));
        }
    }

    private static AdResponse adOf(FlowContext context) {
        // "show_ad" wins over "adResponse", and a value of another type under either key counts as
        // missing.
        Object ad = context.get("show_ad");
        if (!(ad instanceof AdResponse)) {
            ad = context.get("adResponse");
        }
        return ad instanceof AdResponse ? (AdResponse) ad : null;
    }

    /** Adds a parameter; a null value is left out. */
    public TrackEvent put(String key, Object value) {
        try {
            if (value != null) {
                // A key that is already present is overwritten, so the last value added wins.
                params.put(key, value);
            }
        } catch (Exception ignored) {
            // only NaN or infinite numbers are refused; they are left out
        }
        return this;
    }

    public TrackEvent add(String key, Object value) {
        return put(key, value);
    }

    public TrackEvent putString(String key, String value) {
        return put(key, value);
    }

    public TrackEvent putLong(String key, long value) {
        return put(key, value);
    }

    /** A measured value (time, duration, load type) of the event. */
    public TrackEvent addMetric(String key, Object value) {
        return put(key, value);
    }

    /** A value that describes the event's circumstances (urls, position, flags). */
    public TrackEvent addExtra(String key, Object value) {
        return put(key, value);
    }

    public TrackEvent addParam(String key, Object value) {
        return put(key, value);
    }

    public JSONObject toJson() {
        // Each call builds a new wrapper around the same params object, so puts made later appear
        // in later calls.
        JSONObject json = new JSONObject();
        try {
            json.put("event", name);
            json.put("time", time);
            json.put("params", params);
        } catch (Exception ignored) {
            // names and times are always accepted
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
