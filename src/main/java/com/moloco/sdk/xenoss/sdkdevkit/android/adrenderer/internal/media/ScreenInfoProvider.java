/*
 * Uses a Context to read text assets and to measure the screen. readAssetText opens an asset,
 * decodes it as UTF-8 through a buffered reader and closes that reader on success and on failure.
 * getScreenMetrics packs pixel size, size in density-independent units, density dpi and density
 * scale into an AmazonAdUnitBase. It picks the Android API used for measuring by platform level.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.text.Charsets;

import unnamed.CloseUtils;
import unnamed.TextReaders;

import com.moloco.sdk.common_adapter_internal.AmazonAdUnitBase;

/**
 * Reads bundled assets and current screen metrics.
 */
public final class ScreenInfoProvider {
    public final Context context;

    public ScreenInfoProvider(Context context, int variant) {
        // Every variant keeps the same state.
        this.context = context;
    }

    /**
     * Reads a bundled asset as UTF-8 text.
     */
    public String readAssetText(String assetName) throws IOException {
        InputStream inputStream = this.context.getAssets().open(assetName);
        // The second argument sets the reader's buffer to 8192 chars.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
        String text;
        // If reading throws, the reader is passed to closeFinally with the error and the error is
        // rethrown; otherwise the reader is closed after reading, so the asset stream is released
        // on both paths.
        try {
            text = TextReaders.readText(reader);
        } catch (Throwable e) {
            CloseUtils.closeFinally(reader, e);
            throw e;
        }
        reader.close();
        return text;
    }

    /**
     * Returns current display dimensions and density in a shared metrics carrier.
     */
    public AmazonAdUnitBase getScreenMetrics() {
        Context context = this.context;
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        // Without a WindowManager every value in the result is zero.
        if (windowManager == null) {
            return new AmazonAdUnitBase(0, 0, 0.0f, 0.0f, 0, 0.0f);
        } else {
            DisplayMetrics metrics;
            // From API 30 the pixel size is the current window's bounds and density comes from the
            // resources; earlier levels take every value from the default display's real metrics,
            // so the two paths can report different sizes.
            if (Build.VERSION.SDK_INT >= 30) {
                metrics = new DisplayMetrics();
                metrics.density = context.getResources().getDisplayMetrics().density;
                metrics.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
                metrics.widthPixels = windowManager.getCurrentWindowMetrics().getBounds().width();
                metrics.heightPixels = windowManager.getCurrentWindowMetrics().getBounds().height();
            } else {
                metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            }

            // Width and height are also divided by density, for example 1080 px at density 2.75
            // gives about 392.7.
            return new AmazonAdUnitBase(metrics.widthPixels, metrics.heightPixels, (float) metrics.widthPixels / metrics.density, (float) metrics.heightPixels / metrics.density, metrics.densityDpi, metrics.density);
        }
    }
}
