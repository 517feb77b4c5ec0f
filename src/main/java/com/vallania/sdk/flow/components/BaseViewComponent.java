package com.vallania.sdk.flow.components;

/** A flow component that puts views on screen; it runs on the main thread. */
public abstract class BaseViewComponent extends BaseComponent {
    /** The back key on the ad's screen: consumed by default, so an ad stays until it is closed. */
    public boolean handleBackPressed() {
        return true;
    }
}
