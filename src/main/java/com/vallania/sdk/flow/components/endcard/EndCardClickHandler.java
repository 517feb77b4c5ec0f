/*
 * Routes end-card gestures to the presenter. A brand click becomes a "maticoo_choice_click"
 * command for the flow executor. A CTA click sends a click event named by the end-card style, and
 * for style 2 it also reports a video ad click. Skip and dismiss both end in the presenter's close
 * handling.
 */
package com.vallania.sdk.flow.components.endcard;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.utils.ComponentCleaner;

import org.json.JSONObject;

public final class EndCardClickHandler implements EndCardCallback {
    public final EndCardPresenter presenter;

    public EndCardClickHandler(EndCardPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleBrandClick() {
        try {
            ComponentExecutor executor = this.presenter.flowExecutor;
            // Without an executor or a config, the brand click is silently ignored.
            if (executor == null || this.presenter.config == null) {
                return;
            }

            ComponentResult command = new ComponentResult();
            command.action = "maticoo_choice_click";
            JSONObject cmdConfig = this.presenter.config;
            command.params.put("config", cmdConfig);
            executor.execute(command);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardPresenter] handleBrandClick Failed: ", e));
        }
    }


    public void handleCtaClick() {
        try {
            // Style 2 maps to "endcard2_click", and every other style maps to "endcard_click".
            String eventName = this.presenter.endCardStyle == 2 ? "endcard2_click" : "endcard_click";
            this.presenter.sendClickEvent(eventName, null);
            if(this.presenter.endCardStyle==2) {
                if(this.presenter.context!=null) {
                    // The inner try keeps an omVideoAdClick failure logged on its own, after the
                    // click event has already been sent.
                    try {
                        ComponentCleaner.omVideoAdClick(this.presenter.context);
                    } catch (Exception exception) {
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [EndCardPresenter] omVideoAdClick Failed: " + exception);
                    }
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.concat("    >> [EndCardPresenter] handleCtaClick Failed: ", e));
        }
    }

    /** The skip of the end card closes it. */
    public void handleSkip() {
        presenter.handleCloseClick();
    }

    /** A tap beside the end card's content dismisses (closes) it. */
    public void handleDismiss() {
        presenter.handleCloseClick();
    }
}
