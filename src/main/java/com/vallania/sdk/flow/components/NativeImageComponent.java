/*
 * Builds a native image ad. execute registers itself in the flow context as "native_component" and
 * creates a NativeImageHolder with a NativeImagePresenter for the "show_ad" response. It attaches
 * the holder's view to the media view placed in the context, starts the presenter, and reports
 * success. Failures go to ErrorReporter with code 30111 for a missing media view and 30102
 * otherwise, and the callback is not called in those cases. onDestroy destroys the presenter's
 * view and records the destroy reason.
 */
package com.vallania.sdk.flow.components;

import android.content.Context;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.ErrorReporter;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.helper.NativeTrackerHelper;
import com.vallania.sdk.flow.components.nativead.MissingMediaViewException;
import com.vallania.sdk.flow.components.nativead.NativeImageHolder;
import com.vallania.sdk.flow.components.nativead.NativeImagePresenter;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.track.ComponentTracker;

import org.json.JSONObject;

/**
 * Native 图片广告组件 (NativeImageComponent)
 * 
 * 职责：
 * 1. 负责 Native 图片广告的视图构建与渲染，将渲染工作下放给 NativeImagePresenter。
 */
@SceneComponent("native_image")
public class NativeImageComponent extends NativeBaseComponent {

    public NativeImagePresenter presenter;

    @Override
    public final void execute(final FlowContext context, final ComponentExecutor callback, final JSONObject data) {
        try {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeImageComponent] Creating native view for load phase");

            // With no context, only the component name is tracked, and the callback gets neither
            // success nor error.
            if (context == null) {
                ComponentTracker.trackComponent("NativeImageComponent");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeImageComponent] context is null, return!");
                return;
            }

            this.context = context;
            // The registration happens before the checks below, so this component stays in the
            // context even when execution then fails.
            this.context.put("native_component", this);

            Context appContext = AppContextHolder.getInstance().getContext();
            if (appContext == null) {
                throw new Exception("App context is null");
            }

            // The media view may be absent. The presenter still starts, but the holder's view is
            // not attached anywhere.
            MediaView mediaView = (MediaView) context.get("native_media_view");

            // 确保重新获取最新的AdResponse
            AdResponse adResponse = (AdResponse) context.get("show_ad");
            if (adResponse == null) {
                throw new Exception("AdResponse not found in context");
            }

            NativeImageHolder holder = new NativeImageHolder();
            presenter = new NativeImagePresenter(holder, context, adResponse, callback, data);
            
            if (mediaView != null) {
                mediaView.addView(holder.view);
                // The key is removed only after the view is attached, so a later lookup of
                // "native_media_view" finds nothing.
                context.remove("native_media_view");
            }
            
            if (presenter != null) {
                presenter.start();
            }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeImageComponent] Native image created successfully");
            callback.onSuccess();
        } catch (MissingMediaViewException ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to execute NativeImageComponent missMediaView", ex);
            if (context != null) {
                ErrorReporter.report(context, ComponentError
                        .create(30111));
            }
        } catch (Exception ex) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "Failed to execute NativeImageComponent", ex);
            if (context != null) {
                ErrorReporter.report(context, ComponentError
                        .createCustomInternalMsg(30102, "NativeImageComponent failed: " + ex.getMessage()));
            }
        }
    }

    @Override
    public final void onDestroy(final String reason) {
        try {
            if (presenter != null) {
                try {
                    // Only the presenter's view is destroyed. An error there is logged, and the
                    // "Destroyed" log and tracking still run.
                    presenter.view.destroy();
                } catch (Exception ex) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeImagePresenter] destroy Failed: " + ex);
                }
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [NativeImagePresenter] Destroyed");
            }
            // Tracking runs even without a presenter. The context is still null here if execute
            // never got past its null check.
            NativeTrackerHelper.trackNativeDestroy(context, reason);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.withError("    >> [NativeImageComponent] destroy Failed: ", e));
        }
    }
}
