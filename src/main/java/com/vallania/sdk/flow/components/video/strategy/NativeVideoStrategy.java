/*
 * Sets up the views of a native video container. initViews reads an optional list of clickable
 * views from the flow context into a NativeContainerInitConfig. It then inflates the native video
 * layout with the app-wide context and stores on the container the root view, video holder, volume
 * button, CTA view, disclaimer view and clickable views. A missing response or config is reported
 * and leaves the container unchanged, while failures during inflation or lookups are logged and
 * rethrown.
 */
package com.vallania.sdk.flow.components.video.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallania.sdk.R;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.components.IAdContainer;
import com.vallania.sdk.flow.components.NativeContainerInitConfig;
import com.vallania.sdk.flow.components.video.NativeVideoContainer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.ads.banner.LogMessages2;

import java.util.List;

import unnamed.Assertions2;
import unnamed.ErrorReporter;

/**
 * 原生视频容器策略
 * 负责初始化原生视频容器视图
 */
public final class NativeVideoStrategy implements ContainerStrategy {

    /**
     * May be null: accepts ignores it, and initViews reports it before any work.
     */
    @Nullable public final AdResponse adResponse;
    /**
     * Optional; its "native_clickable_views" entry supplies the clickable views, and when it is
     * null they stay unset.
     */
    @Nullable public final FlowContext flowContext;

    public NativeVideoStrategy(
            @Nullable AdResponse adResponse,
            @Nullable FlowContext flowContext
    ) {
        this.adResponse = adResponse;
        this.flowContext = flowContext;
    }

    @Override
    public boolean accepts(@NonNull IAdContainer container) {
        // Matches on container type alone, so a null adResponse is only caught later, in
        // initViews.
        return container instanceof NativeVideoContainer;
    }

    @Override
    public void initViews(@NonNull IAdContainer container) {
        if (!(container instanceof NativeVideoContainer)) {
            Assertions2.fail("Container must be NativeVideoContainer");
            return;
        }
        if (adResponse == null) {
            ErrorReporter.report("adResponse is null, cannot initialize container");
            return;
        }

        NativeContainerInitConfig initConfig = null;
        try {
            // 从 FlowContext 读取外部声明的可点击视图列表
            List<View> clickableViews = null;
            List<View> fromFlow = null;
            if (flowContext != null) {
                Object viewList = flowContext.get("native_clickable_views");
                // Any List stored under the key is taken as it is; a missing or non-list value
                // leaves clickableViews null.
                if (viewList instanceof List<?>) {
                    try {
                        @SuppressWarnings("unchecked")
                        List<View> viewListLocal = (List<View>) viewList;
                        fromFlow = viewListLocal;
                    } catch (ClassCastException ignore) { }
                }
            }
            if (fromFlow != null) {
                clickableViews = fromFlow;
            }

            NativeContainerInitConfig.Builder builder = new NativeContainerInitConfig.Builder();
            builder.clickableViews = clickableViews;
            initConfig = new NativeContainerInitConfig(builder);
        } catch (Exception ignore) {
            initConfig = null;
        }

        NativeVideoContainer nativeContainer = (NativeVideoContainer) container;
        // Null only when building the config threw.
        if (initConfig == null) {
            ErrorReporter.report("NativeVideoContainerInitConfig is null");
            return;
        }

        try {
            // Inflation needs a context from the app-wide holder; when it is null the method
            // aborts through the catch below.
            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) {
                throw new Exception("context is null");
            }
            // Inflated with no parent and left unattached, so the container holds a detached tree.
            View rootView = LayoutInflater.from(context)
                    .inflate(R.layout.zm_native_video_layout, null, false);
            nativeContainer.adRootView = rootView;
            if (nativeContainer.adRootView == null) {
                throw new Exception("rootView is null");
            }
            nativeContainer.containerLayout = nativeContainer.adRootView.findViewById(R.id.native_video_container);
            nativeContainer.volumeButton = nativeContainer.adRootView.findViewById(R.id.ic_volume);
            nativeContainer.ctaView = nativeContainer.adRootView.findViewById(R.id.disclaimerMenu);
            nativeContainer.disclaimerView = nativeContainer.adRootView.findViewById(R.id.disclaimerLayout);
            // Copies the list reference from the config, which may be null.
            nativeContainer.clickableViews = initConfig.clickableViews;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    LogMessages2.format("    >> [NativeVideoContainer] initViews Failed: ", e));
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast throws the same object unchanged; throw sneakyThrow(e) tells the
        // compiler the branch ends.
        throw (T) thrown;
    }
}
