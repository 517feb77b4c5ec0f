/*
 * Base for fullscreen ad containers hosted in an AdActivity. It sets the activity's requested
 * orientation, clears the activity's content layout on destroy, and exposes a close button that
 * subclasses assign. ContainerCallback declares a requestApi method taking an ApiCallConfig and an
 * ApiResultCallback.
 */
package com.vallania.sdk.flow.components;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.api.ApiResultCallback;

public abstract class BaseFullscreenContainer {
    public interface ContainerCallback {
        public void requestApi(ApiCallConfig config, ApiResultCallback callback);
    }

    public final AdActivity activity;
    public ContainerCallback callback;

    public ImageView closeButton;


    public BaseFullscreenContainer(AdActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps 2 to landscape and every other value, including 1, to portrait; e.g. setOrientation(0)
     * requests portrait.
     */
    public final void setOrientation(int orientation) {
        if (this.activity != null) {
            int activityOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (orientation != 1) {
                if (orientation == 2) {
                    activityOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
            this.activity.setRequestedOrientation(activityOrientation);
        }

    }

    /**
     * Not final, so subclasses can extend teardown; failures while clearing are logged only.
     */
    public void destroy() {
        try {
            if (this.activity != null) {
                // Removes every view in the activity's contentLayout, not only the views added by
                // this container.
                this.activity.contentLayout.removeAllViews();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [BaseFullscreenContainer] destroy Failed: ", e));
        }


    }

    public final boolean isFullscreen() {
        return true;
    }

    public final ImageView getCloseButton() {
        return this.closeButton;
    }

    public final void showCloseButton() {
        if (this.closeButton != null) {
            this.closeButton.setVisibility(View.VISIBLE);
        }
    }

}
