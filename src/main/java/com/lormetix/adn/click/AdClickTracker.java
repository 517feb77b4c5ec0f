/*
 * Tracks what happens after an ad click and reports how long the user spent away from the app. A
 * start method records the ad URL and a state, then tells the IGDTBiz registered for that URL
 * about the open. After register(), the AppLifecycle callbacks measure the time from background to
 * foreground and report it for states 1, 2 and 4; any other state gets a pause report for each
 * stored record. State 3 is timed instead by markLaunch, markResume, markDown and onUp. All
 * tracking data is static and shared by every caller.
 */
package com.lormetix.adn.click;

import android.os.SystemClock;

import com.lormetix.adn.tracking.EventExtra;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.lib.dysi.IGDTBiz;
import com.lormetix.adn.lifecycle.AppLifecycle;
import com.lormetix.adn.metric.DeepLinkReturnMetric;
import com.lormetix.adn.metric.ExitDurationMetric;
import com.lormetix.adn.metric.InlineReturnMetric;
import com.lormetix.adn.metric.PauseDurationMetric;
import com.lormetix.adn.timing.ClickTimer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdClickTracker implements AppLifecycle.Listener {

    /**
     * Single listener object handed to AppLifecycle; every value it reads lives in the static
     * fields below.
     */
    public static final AdClickTracker INSTANCE = new AdClickTracker();

    /**
     * Timestamps come from SystemClock.elapsedRealtime() in milliseconds, so they keep counting
     * through deep sleep and ignore wall-clock changes; 0 means not marked since the last reset.
     */
    public static long launchTime = 0;
    public static long downTime = 0;
    public static long upTime = 0;
    public static int state; // 0:初始，1：外部浏览器跳转， 2：deeplink，3：落地页，4：inline

    /**
     * Set by markResume and used by markDown as the start of the interval it adds to
     * pausedDuration.
     */
    public static long resumeTime = 0;

    /**
     * Sum of the resume-to-down intervals in the current state 3 session; reportClickDuration
     * subtracts it from the elapsed time.
     */
    public static long pausedDuration = 0;
    public static ClickTimer timer = new ClickTimer();

    /**
     * Only startLanding sets this; the inline-failure report uses it, while the other reports look
     * up the record in recordsByUrl by currentAdUrl.
     */
    public static EventParams currentRecord;
    public static String currentAdUrl;

    /**
     * ConcurrentHashMap rejects null keys, so putRecord needs a record whose getUrl() is non-null,
     * and any lookup with a null currentAdUrl throws NullPointerException.
     */
    public static final ConcurrentHashMap<String, EventParams> recordsByUrl = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, IGDTBiz> bizByUrl = new ConcurrentHashMap<>();

    /**
     * Set on every onBackground, before its state check, so onForeground always measures from the
     * latest backgrounding.
     */
    public static long openTime = 0;

    public static void register() {
        AppLifecycle.getInstance().addListener(INSTANCE);
    }

    /**
     * Adds the time since the last markResume to pausedDuration and records the down time that
     * onUp compares against; calls in any state but 3 are ignored.
     */
    public static void markDown() {
        if (state != 3) {
            return;
        }

        long currentTime = SystemClock.elapsedRealtime();
        downTime = currentTime;
        pausedDuration += currentTime - resumeTime;
    }

    public static void markResume() {
        if (state != 3) {
            return;
        }
        resumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Start of the landing session; reportClickDuration measures from this time.
     */
    public static void markLaunch() {
        if (state != 3) {
            return;
        }

        timer.mark();
        launchTime = SystemClock.elapsedRealtime();
    }

    /**
     * A down-to-up gap of at most 500 ms counts as a failed inline open; a longer gap reports the
     * net time spent. Example: launch at 1000, down at 8000, up at 9000 and 2000 paused gives a
     * 1000 ms gap, so 9000 - 1000 - 2000 = 6000 ms is reported.
     */
    public static void onUp() {
        if (state != 3) {
            return;
        }
        upTime = SystemClock.elapsedRealtime();

        long duration = upTime - downTime;
        if (duration <= 500) {
            timer.mark();
            reportInlineOpenFailed();
        } else {
            IGDTBiz biz = bizByUrl.get(currentAdUrl);
            if (biz != null) {
                biz.onAdClickReturn(0);
            }
            reportClickDuration();
        }
        // Runs after the report because both report methods read currentRecord, currentAdUrl and
        // the timestamps that reset clears.
        reset();
    }

    /**
     * Returns to state 0, so the state 3 hooks ignore calls until startLanding runs again.
     */
    public static void reset() {
        timer.reset();
        state = 0;
        pausedDuration = 0;
        downTime = 0;
        upTime = 0;
        launchTime = 0;
        resumeTime = 0;
        currentAdUrl = null;
        currentRecord = null;
    }

    public static void reportInlineOpenFailed() {
        EventExtra extra = new EventExtra();
        extra.put("error_msg", "inline open fail");
        EventDispatcher.reportWithSubFlags(6000302, currentRecord, 1, extra);
    }

    public static void reportClickDuration() {
        long duration = upTime - launchTime - pausedDuration;
        ExitDurationMetric clickDuration = new ExitDurationMetric().setDuration(duration);
        EventDispatcher.report(6000303, recordsByUrl.get(currentAdUrl), clickDuration);
    }

    /**
     * Each start method overwrites the previous URL and state, so only one click is tracked at a
     * time; open type 0 is sent for external opens and landing, and 1 for deep link and inline.
     */
    public static void startOpen(String url) {
        currentAdUrl = url;
        state = 1;
        notifyOpen(url, 0);
    }

    public static void startDeepLink(String url) {
        currentAdUrl = url;
        state = 2;
        notifyOpen(url, 1);
    }

    /**
     * record must be non-null; unlike the other start methods, this one also sets currentRecord.
     */
    public static void startLanding(EventParams record) {
        currentRecord = record;
        currentAdUrl = record.getUrl();
        state = 3;
        notifyOpen(currentAdUrl, 0);
    }

    public static void startInlineOpen(String url) {
        currentAdUrl = url;
        state = 4;
        notifyOpen(url, 1);
    }

    public static void notifyOpen(String url, int type) {
        IGDTBiz biz = bizByUrl.get(url);
        if (biz != null) {
            biz.onAdClickOpen(type);
        }
    }

    /**
     * A later record with the same URL replaces the earlier one.
     */
    public static void putRecord(EventParams record) {
        recordsByUrl.put(record.getUrl(), record);
    }

    public static void removeRecord(String url) {
        recordsByUrl.remove(url);
    }

    /**
     * Null arguments are ignored, because ConcurrentHashMap rejects null keys and values.
     */
    public static void registerBiz(String url, IGDTBiz biz) {
        if (url == null || biz == null) {
            return;
        }

        bizByUrl.put(url, biz);
    }

    public static void unregisterBiz(String url) {
        if (url != null) {
            bizByUrl.remove(url);
        }
    }

    public static void notifyPlayable(String url, long durationMs) {
        IGDTBiz biz = bizByUrl.get(url);
        if (biz != null) {
            biz.onAdClickPlayable(durationMs);
        }
    }

    /**
     * Reports the time since the last onBackground under a code chosen by state: deep link
     * 6000306, external open 6000303 and inline 6000322. Each of these three branches also
     * notifies the biz and returns to state 0. Every branch returns false.
     */
    @Override
    public boolean onForeground() {
        long awayDuration = SystemClock.elapsedRealtime() - openTime;
        if (state == 2) {
            DeepLinkReturnMetric openEvent = new DeepLinkReturnMetric().setDuration(awayDuration);
            EventDispatcher.report(6000306, recordsByUrl.get(currentAdUrl), openEvent);
            IGDTBiz biz = bizByUrl.get(currentAdUrl);
            if (biz != null) {
                biz.onAdClickReturn(1);
            }

            // Only state and URL are cleared here; currentRecord and the timestamps keep their
            // values.
            state = 0;
            currentAdUrl = null;
        } else if (state == 1) {
            ExitDurationMetric clickDuration = new ExitDurationMetric().setDuration(awayDuration);
            EventDispatcher.report(6000303, recordsByUrl.get(currentAdUrl), clickDuration);
            IGDTBiz biz = bizByUrl.get(currentAdUrl);
            if (biz != null) {
                biz.onAdClickReturn(0);
            }

            state = 0;
            currentAdUrl = null;
        } else if (state == 4) {
            InlineReturnMetric returnEvent = new InlineReturnMetric().setDuration(awayDuration);
            EventDispatcher.report(6000322, recordsByUrl.get(currentAdUrl), returnEvent);
            IGDTBiz biz = bizByUrl.get(currentAdUrl);
            if (biz != null) {
                biz.onAdClickReturn(1);
            }
            state = 0;
            currentAdUrl = null;
        } else {
            // Reached in state 0, in state 3 and in any other unmatched state.
            for (Map.Entry<String, EventParams> entry : recordsByUrl.entrySet()) {
                PauseDurationMetric cyclePauseEvent = new PauseDurationMetric().setDuration(awayDuration);
                EventDispatcher.report(6000501, entry.getValue(), cyclePauseEvent);
            }
        }

        return false;
    }

    /**
     * Reports 6000500 for every stored record, but only when no click is being tracked (state 0).
     */
    @Override
    public boolean onBackground() {
        openTime = SystemClock.elapsedRealtime();
        if (state != 0) {
            return false;
        }

        Set<Map.Entry<String, EventParams>> entrySet = recordsByUrl.entrySet();
        for (Map.Entry<String, EventParams> entry : entrySet) {
            EventDispatcher.report(6000500, entry.getValue());
        }

        return false;
    }
}
