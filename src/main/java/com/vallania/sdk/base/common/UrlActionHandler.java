/*
 * Applies the configured UrlActions to one click URL, skips those that do not apply, and reports
 * the outcome once through the listener, either success or failure.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.net.Uri;

import com.vallania.sdk.base.common.logging.VallaniaLog;

/**
 * Tries the configured actions on a click URL in order; the first that opens something ends it
 * with success, and when none does the listener gets the last one tried (NOOP when none could).
 */
public class UrlActionHandler {
    private final UrlActionConfig config;

    public UrlActionHandler(UrlActionConfig config) {
        this.config = config;
    }

    public void handle(Context context, String url, boolean fromUserInteraction) {
        // A null URL is parsed as an empty one, so actions that look at the URL see no scheme or
        // host, while data-driven actions can still apply.
        Uri uri = Uri.parse(url == null ? "" : url);
        UrlAction last = UrlAction.NOOP;
        for (UrlAction action : config.actions) {
            // Actions that do not apply are skipped without becoming the last-tried action.
            if (!action.canHandle(uri, config.params)) {
                continue;
            }
            // Recorded before perform runs, so when every action fails the failure reports the
            // last one that was attempted.
            last = action;
            try {
                String opened = action.perform(context, uri, config.params);
                if (config.listener != null) {
                    config.listener.onSuccess(new UrlActionResult(action, opened, true));
                }
                return;
            } catch (Exception e) {
                // A failed perform is only logged; the loop goes on to the next action.
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "url action " + action + " failed: " + e.getMessage());
            }
        }
        if (config.listener != null) {
            // The failure carries the original URL as given, which may be null, rather than any
            // URL an action tried.
            config.listener.onFailure(new UrlActionResult(last, url, false));
        }
    }
}
