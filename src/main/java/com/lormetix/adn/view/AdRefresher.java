/*
 * start marks the refresher active and may arm the timer, schedule replaces any pending reload
 * with a fresh one, and cancel deactivates and removes it. The reload runs through the view's
 * message queue.
 */
package com.lormetix.adn.view;

import android.content.Context;
import android.view.View;

import com.lormetix.adn.core.AdInstance;

/**
 * Reloads a banner after its ad's refresh delay; an ad without one (0 seconds) stays.
 */
public class AdRefresher {
    public final View view;
    public final AdInstance instance;
    public final Runnable reload;
    public boolean started;

    public AdRefresher(View view, AdInstance instance, Runnable reload) {
        this.view = view;
        this.instance = instance;
        this.reload = reload;
    }

    public void start(Context context, boolean scheduleNow) {
        started = true;
        if (scheduleNow) {
            schedule();
        }
    }

    /** (Re)arms the one pending reload. */
    public void schedule() {
        if (!started) {
            return;
        }
        view.removeCallbacks(reload);
        long delay = instance == null ? 0 : instance.getRefreshDelaySeconds();
        if (delay > 0) {
            // A delay of 30 seconds posts reload after 30000 ms; a null instance counts as no
            // delay.
            view.postDelayed(reload, delay * 1000L);
        }
    }

    public void cancel() {
        started = false;
        view.removeCallbacks(reload);
    }
}
