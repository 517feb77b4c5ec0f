/*
 * Resizes a Template1202Layer's parent to fill the space the template panel leaves, setting its
 * height to root height minus panel height. It reads the layer's public fields directly, and any
 * failure is logged instead of thrown.
 */
package com.vallania.sdk.flow.components.video.template;

import android.view.View;
import android.view.ViewGroup;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class ResizeRunnable implements Runnable {
    public final Template1202Layer layer;

    public ResizeRunnable(Template1202Layer layer) {
        this.layer = layer;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens until show has set rootView and templateLayout and attach has set
            // parent.
            if (layer.rootView == null || layer.templateLayout == null || layer.parent == null) return;

            // rootView holds the container passed to show, because inflate with attachToRoot true
            // returns that container.
            int rootHeight = layer.rootView.getHeight();
            int templatePanelHeight = layer.templateLayout.getHeight();

            // Родителю отдаётся высота корня за вычетом панели шаблона
            int calculatedHeight = rootHeight - templatePanelHeight;


            View targetView = layer.parent;

            ViewGroup.LayoutParams params = targetView.getLayoutParams();

            if (params != null) {
                // Example: root 1920 px and panel 480 px give a parent height of 1440 px;
                // setLayoutParams then requests a new layout.
                params.height = calculatedHeight;
                targetView.setLayoutParams(params);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [Template1202Layer] onSizeChangedRunnable Failed: ", e));
        }
    }
}
