/*
 * Chooses a close-control click rule from the ad's template data. A template ad gets a stateful
 * delegate that drops bursts of clicks, and any other ad gets null.
 */
package com.vallania.sdk.base.common.view.click;

import android.os.SystemClock;
import android.view.View;

import com.vallania.sdk.base.network.bean.TemplateData;

/** Makes the click rule of an ad's close control. */
public final class ClickDelegateFactory {
    /** Within this time of a handled click, a template ad's close control takes no other click. */
    public static final long TEMPLATE_CLICK_INTERVAL_MS = 500L;

    private ClickDelegateFactory() {
    }

    /** Whether a click on the view is handled. */
    public interface ClickDelegate {
        boolean accept(View view);
    }

    /**
     * A template ad's close control drops repeated clicks within TEMPLATE_CLICK_INTERVAL_MS; other
     * ads' close controls take every click (null).
     */
    public static ClickDelegate createDelegate(TemplateData templateData) {
        if (templateData == null) {
            return null;
        }
        return new ClickDelegate() {
            // Starting one interval in the past lets the first click pass even just after boot,
            // when elapsedRealtime is near 0.
            private long lastClick = -TEMPLATE_CLICK_INTERVAL_MS;

            @Override
            public boolean accept(View view) {
                long now = SystemClock.elapsedRealtime();
                // elapsedRealtime does not jump when the wall clock changes. Clicks at 1000 ms and
                // then 1300 ms give a gap of 300, below 500, so the second is refused. A click at
                // 1600 passes. A refused click does not move lastClick.
                if (now - lastClick < TEMPLATE_CLICK_INTERVAL_MS) {
                    return false;
                }
                lastClick = now;
                return true;
            }
        };
    }
}
