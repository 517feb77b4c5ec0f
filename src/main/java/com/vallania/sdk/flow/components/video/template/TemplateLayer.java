/*
 * Contract for template overlays: show renders into a container, setCallback wires clicks, destroy
 * releases resources, and attach is optional, defaulting to a no-op.
 */
package com.vallania.sdk.flow.components.video.template;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.video.LayerCallback;

public interface TemplateLayer {

    void show(FrameLayout root, TemplateData data);

    void setCallback(LayerCallback callback);

    void destroy();

    default void attach(ViewGroup root) {
    }

}
