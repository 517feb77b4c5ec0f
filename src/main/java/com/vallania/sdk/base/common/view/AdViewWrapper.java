package com.vallania.sdk.base.common.view;

/** A web view of an ad (its page or end card) with its load state. */
public interface AdViewWrapper {
    /** The page loaded. */
    boolean isLoaded();

    /** The load ended, loaded or not. */
    boolean isLoadFinished();
}
