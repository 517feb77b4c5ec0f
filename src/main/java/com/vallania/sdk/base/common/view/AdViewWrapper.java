/*
 * Every method except the two load-state checks has a default, so an implementation overrides only
 * what its view supports. isReady falls back to isLoaded, close falls back to destroy, and the
 * view getters answer null. Callers must therefore handle a wrapper with no view.
 */
package com.vallania.sdk.base.common.view;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.vallania.sdk.base.common.endcard.BaseEndCardPresenter;

/**
 * A web view of an ad (its page or end card) with its load state. Only the load state must be
 * implemented: a wrapper without a view of its own shows nothing, and its lifecycle calls do
 * nothing.
 */
public interface AdViewWrapper {
    /** The page loaded. */
    boolean isLoaded();

    /** The load ended, loaded or not. */
    boolean isLoadFinished();

    /** The page can be shown. */
    default boolean isReady() {
        // A loaded wrapper counts as ready unless the implementation overrides this.
        return isLoaded();
    }

    /** The view to put on screen. */
    default View getAdView() {
        return null;
    }

    /** Who gets the page's clicks and failures. */
    default void setAdWebViewListener(BaseEndCardPresenter listener) {
    }

    /** Shows the loaded page. */
    default void load() {
    }

    /**
     * Does nothing by default, like onResume and destroy.
     */
    default void onPause2() {
    }

    default void onResume() {
    }

    default void destroy() {
    }

    /** Gets the view ready for its page (settings, listeners). */
    default void initialize() {
    }

    default void loadUrl(String url) {
    }

    /**
     * Null by default, so callers must check before they use it.
     */
    default WebView getWebView() {
        return null;
    }

    /** The orientation the page asks for (ActivityInfo); unspecified by default. */
    default int getRequestedOrientation() {
        // Unspecified lets the screen keep its current orientation rule.
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /** The page's close. */
    default void close() {
        // Because close defaults to destroy, a wrapper that overrides only destroy gets the same
        // teardown on close.
        destroy();
    }
}
