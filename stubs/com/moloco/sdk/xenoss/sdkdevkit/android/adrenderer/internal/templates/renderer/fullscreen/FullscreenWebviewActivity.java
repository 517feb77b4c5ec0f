// Stands in for the Moloco SDK's full-screen web view ad activity: the static state of the ad it shows (the
// pending ad view d, the shown activity e, its listener f and the shown flag g), which closing clears.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen;

import android.app.Activity;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FullscreenWebviewActivity extends Activity {
    public static WeakReference<Object> d = new WeakReference<>(null);
    public static WeakReference<Object> e = new WeakReference<>(null);
    public static WeakReference<Object> f = new WeakReference<>(null);
    public static MutableStateFlow<Boolean> g;
}
