/*
 * Counts down one step per run on the presenter's main handler, reposting itself every second.
 * Once the count drops below zero it marks the close button as shown and asks the container to
 * display it.
 */
package com.vallania.sdk.flow.components.endcard;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;

public final class CountdownTask implements Runnable {
    public final EndCardPresenter presenter;
    public int remainingSeconds;

    public CountdownTask(EndCardPresenter presenter, int remainingSeconds) {
        this.presenter = presenter;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run() {
        try {
            // The decrement comes before the check, so a start value of 3 passes through 2, 1 and
            // 0 with reschedules and shows the button on the fourth run.
            --this.remainingSeconds;
            if (this.remainingSeconds < 0) {
                // The flag is set even when there is no container to show the button on.
                this.presenter.closeButtonShown = true;
                EndCardContainer container = this.presenter.container;
                if (container != null) {
                    ((BaseFullscreenContainer) container).showCloseButton();
                }

            } else {
                // The same instance is reposted, so the remaining count carries over between runs.
                this.presenter.mainHandler.postDelayed(this, 1000L);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardPresenter] startCountdown Failed: ", e));
        }


    }
}
