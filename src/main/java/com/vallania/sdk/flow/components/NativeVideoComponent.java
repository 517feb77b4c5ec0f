/*
 * Builds a native video ad. execute registers itself as "native_component" in the flow context and
 * takes the media view and the "show_ad" response from it. It creates a NativeVideoContainer
 * driven by a VideoPlayPresenter, attaches the container's root view, starts playback, and reports
 * success. Any failure goes to ErrorReporter with code 30102 instead of the callback. onDestroy
 * lets the presenter destroy itself and records the destroy reason.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;
import android.view.ViewGroup;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.NativeTrackerHelper;
import com.vallania.sdk.flow.components.video.NativeVideoContainer;
import com.vallania.sdk.flow.components.video.VideoPlayPresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.ComponentTracker;

import org.json.JSONObject;

/**
 * Native 视频广告组件 (NativeVideoComponent)
 * 
 * 职责：
 * 1. 负责 Native 视频广告的视图构建与渲染。
 * 2. 将播放、销毁等控制逻辑交给 VideoPlayPresenter。
 */
@SceneComponent("native_video")
public class NativeVideoComponent extends NativeBaseComponent {

    public VideoPlayPresenter presenter;

    @Override
    public final void execute(final FlowContext context, final ComponentExecutor callback, final JSONObject data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeVideoComponent] Creating video native for load phase");
            
            // A null context is tracked and logged, and the method returns without telling the
            // callback anything.
            if (context == null) {
                ComponentTracker.trackComponent("NativeVideoComponent");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeVideoComponent] context is null, return!");
                return;
            }

            this.context = context;
            this.context.put("native_component", this);

            Context appContext = AppContextHolder.getInstance().getContext();
            if (appContext == null) {
                throw new Exception("App context is null");
            }

            // The entry is read as a MediaView and used only as a ViewGroup. It is removed at
            // once, before the ad response check, so a later failure still leaves the key cleared.
            ViewGroup mediaView = (MediaView) context.get("native_media_view");
            context.remove("native_media_view");
            // 从传入的 ComponentContext 获取 AdResponse
            AdResponse adResponse = (AdResponse) context.get("show_ad");

            if (adResponse == null) {
                throw new Exception("AdResponse not found in context");
            }

            NativeVideoContainer view = new NativeVideoContainer();
            this.presenter = new VideoPlayPresenter(view, context, adResponse, callback, data, 0L);

            // Without a media view, playback still starts, but the root view is never added to a
            // parent.
            if (mediaView != null) {
                mediaView.addView(view.adRootView);
            }
            if (presenter != null) {
                presenter.startPlay();
            }
            // Success is reported as soon as startPlay returns.
            callback.onSuccess();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeVideoComponent] Video native view created successfully");
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to execute NativeVideoComponent", ex);
            // The error goes only to ErrorReporter, and the callback is not called on failure.
            if (context != null) {
                ErrorReporter.report(context, ComponentError
                        .createCustomInternalMsg(30102, "NativeVideoComponent failed: " + ex.getMessage()));
            }
        }
    }

    @Override
    public final void onDestroy(final String reason) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeVideoComponent] destroy");
            
            if (presenter != null) {
                // The presenter field is not cleared, so a second onDestroy calls destroy on it
                // again.
                presenter.destroy();
            }
            // The destroy reason is tracked whether or not a presenter was created.
            NativeTrackerHelper.trackNativeDestroy(context, reason);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.withError("    >> [NativeVideoComponent] destroy Failed: ", e));
        }
    }

}
