/*
 * Stores one queued report: its target URL, type, tracking params and optional POST body. It is
 * stamped with RemoteConfig's now() when built, so the queue can drop it once it is too old. The
 * fields are final, but postBody is a mutable JSONObject that sendRecord adds fields to.
 */
package com.lormetix.adn.report;

import com.lormetix.adn.config.ConfigStore;
import com.lormetix.adn.config.RemoteConfig;
import com.lormetix.adn.tracking.EventParams;

import org.json.JSONObject;

public class ReportRetryRecord {

    /**
     * Config "odcret" is in minutes with a default of 1440; times 60000 ms per minute that is
     * 86,400,000 ms, or 24 hours, and the L suffix makes the product a long.
     */
    public static final long expireMillis = ConfigStore.getInt("odcret", 1440, null, null) * 60000L;
    public final String url;
    public final EventParams bizExtra;
    public final int type;
    public final long time;
    public final JSONObject postBody;

    public ReportRetryRecord(String url, int type, EventParams bizExtra, JSONObject postBody) {
        this.url = url;
        this.type = type;
        this.bizExtra = bizExtra;
        this.postBody = postBody;
        this.time = RemoteConfig.getInstance().now();
    }

    public EventParams getBizExtra() {
        return bizExtra;
    }

    public JSONObject getPostBody() {
        return postBody;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The comparison is strictly greater, so a record exactly expireMillis old still counts as
     * live; it uses the same clock as the creation stamp.
     */
    public boolean isExpired() {
        return RemoteConfig.getInstance().now() - this.time > expireMillis;
    }

    @Override
    public String toString() {
        return "ReportRetryRecord{url='" + this.url + "', bizExtra=" + this.bizExtra + ", type=" + this.type + ", time=" + this.time + ", postBody=" + this.postBody + '}';
    }
}
