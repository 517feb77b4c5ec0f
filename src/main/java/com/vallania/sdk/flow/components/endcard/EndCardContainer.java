/*
 * Contract for a fullscreen end-card container that exposes its loading view, activity and click
 * handler, and can also take a wrapped ad view and an ad response.
 */
package com.vallania.sdk.flow.components.endcard;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.IAdContainer;

public interface EndCardContainer extends IAdContainer {
    View getLoadingView();
    void setListener(EndCardClickHandler listener);
    Activity getActivity();
    /**
     * The defaults do nothing and getAdView returns null, so a container that shows no web ad only
     * needs the four abstract methods.
     */
    default void bindAdView(AdViewWrapper adView, EndCardPresenter listener) {

    }
    default AdViewWrapper getAdView(){return null;}
    default void bindResponse(@NonNull AdResponse response) {
    }
}
