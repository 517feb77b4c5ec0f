/*
 * Holds the end card's Companion and a public ready flag. Subclasses supply the click handling,
 * while the two failure handlers here are concrete and only log, with isCustom appearing in the
 * log text alone.
 */
package com.vallania.sdk.base.common.endcard;

import android.webkit.RenderProcessGoneDetail;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.base.network.bean.Companion;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

/**
 * The listener of an end card's page: its clicks (the page's own end-card click and the start of
 * a click on it), a lost render process and a failed show. ready tells whether the end card can
 * take these calls; a lost page or a failed show ends that.
 */
public abstract class BaseEndCardPresenter {
    public final Companion companion;
    /**
     * Nothing in this class sets ready to true; it is public and is only cleared here.
     */
    public boolean ready;

    /**
     * adResponse and context are accepted but not kept at this level.
     */
    protected BaseEndCardPresenter(Companion companion, AdResponse adResponse, FlowContext context) {
        this.companion = companion;
    }

    public abstract void onEndCardClick(String endCardType);

    public abstract void onAdsStartClicked();

    public void onRenderProcessGone(RenderProcessGoneDetail detail, boolean isCustom) {
        ready = false;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BaseEndCardPresenter] render process gone, custom = " + isCustom);
    }

    public void onShowFailed(ComponentError error, boolean isCustom) {
        ready = false;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [BaseEndCardPresenter] show failed: " + error + ", custom = " + isCustom);
    }
}
