/*
 * Holds the action handler a banner container reports its clicks and close to.
 */
package com.vallania.sdk.flow.components.banner;

/** What a banner container reports: its content was clicked, or its close was. */
public class BannerCallbacks {
    /** The handler of a container's clicks. */
    public interface ActionHandler {
        void onEndCardClicked();

        void onCloseClicked();
    }

    public final ActionHandler actionHandler;

    public BannerCallbacks(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
