/*
 * Gathers device facts (OS build strings, network type, CPU count, saved preference values,
 * battery, memory, storage, power-save state, language) and keeps the WebView user agent. The
 * constructor fills the static fields, queues DeviceInitTask for the root flag, and then starts
 * obtainUserAgent. That path runs UserAgentWebViewTask in the background and reports to
 * UserAgentCallback, which writes back through setUserAgent. Memory, battery, language and
 * power-save values are queried fresh on each call, but storage is cached after its first read.
 */
package com.vallania.sdk.base.common.metadata;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.executor.AsyncExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefsEntry;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.prefs.PrefsWriter;
import com.vallania.sdk.base.common.util.DeviceUtils;

import java.io.File;
import java.util.Locale;

public final class DeviceMetaData {

    public boolean rooted;
    public boolean storedFlag;
    public final Context context;
    public int networkType;
    public int cpuCount;
    public String osVersion;
    public String manufacturer;
    public String model;
    public String brand;
    public String displayBuild;
    public String storedIdentifier;
    public String storedToken;

    public Pair storageInfo;
    /**
     * Volatile because background and main-thread callbacks write it through setUserAgent while
     * other threads read it.
     */
    public volatile String userAgent;

    public DeviceMetaData(Context context) {
        // These defaults are set before the try block, so the fields stay non-null even if a later
        // step throws and the rest of initialisation is skipped.
        storedIdentifier = "";
        storedFlag = false;
        storedToken = "";
        userAgent = "";
        this.context = context;
        try {
            this.osVersion = Build.VERSION.RELEASE;
            this.manufacturer = Build.MANUFACTURER;
            this.model = Build.MODEL;
            this.brand = Build.BRAND;
            this.displayBuild = Build.DISPLAY;
            this.networkType = DeviceUtils.getNetworkType(context);
            this.cpuCount = Runtime.getRuntime().availableProcessors();
            try {
                String gmsVer = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            } try {
                String webViewVer = this.context.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {

            }
            this.storedIdentifier = (String) PrefsKeys.identifierEntry.get();
            PrefsEntry flagEntry = PrefsKeys.flagEntry;
            // A missing saved flag counts as false rather than causing an unboxing failure.
            this.storedFlag = flagEntry.get() != null && ((Boolean) flagEntry.get()).booleanValue();
            this.storedToken = (String) PrefsKeys.tokenEntry.get();

            // The task receives this instance before the constructor returns, and it sets the
            // rooted field asynchronously.
            AsyncExecutor.execute(new DeviceInitTask(this), "ZMDeviceMetaData-initData");

            obtainUserAgent(this.context);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.concat("    >> [ZMDeviceMetaData]  initData Failed: ", e));
        }
    }

    public static Pair getBatteryInfo(Context context) {
        if (context == null) return null;
        try {
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            // Level is a percentage of scale; for example, level 45 with scale 50 gives (45 / 50)
            // * 100 = 90. With no sticky broadcast, both level and status fall back to 0.
            int level = intent != null
                    ? (int) ((intent.getIntExtra("level", -1) / (float) intent.getIntExtra("scale", -1)) * 100.0f) : 0;

            int status = intent != null ? intent.getIntExtra("status", -1) : 0;
            // Only statuses 2 and 5 count as charging.
            boolean isCharging = status == 2 || status == 5;
            return new Pair(level, isCharging);
        } catch (Exception e) {
            return null;
        }
    }

    public final void obtainUserAgent(Context context) {
        // Once a user agent is held, no further lookup is started.
        if (!TextUtils.isEmpty(userAgent)) {
            return;
        }
        String sharedUa = (String) PrefsKeys.userAgentEntry.get();
        // A saved user agent is used at once, but the background refresh below still runs, so a
        // newer value can replace it later.
        if (!TextUtils.isEmpty(sharedUa)) {
            userAgent = sharedUa;
        }

        if (context == null) return;

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  start obtain ua in background");

        UserAgentCallback uaCallback = new UserAgentCallback(this, context);
        UserAgentWebViewTask webViewTask = new UserAgentWebViewTask(context, uaCallback);

        // If the executor does not accept the task, an empty result goes straight to the callback,
        // which may then try the main-thread fetch.
        boolean executed = AsyncExecutor.execute(webViewTask, "obtainUserAgent");
        if (!executed) {
            uaCallback.onUserAgent("");
        }
    }

    public final long getAvailMemory() {
        // Each call runs a new ActivityManager query; on failure both values are 0.
        return (Long) getMemoryInfo2().second;
    }

    public final Pair getMemoryInfo2() {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
            // Pair order is (total, available), both in bytes.
            return new Pair(memoryInfo.totalMem, memoryInfo.availMem);
        } catch (Exception e) {
            Long zero = 0L;
            return new Pair(zero, zero);
        }
    }

    public final long getTotalMemory() {
        return (Long) getMemoryInfo2().first;
    }

    public final long getFreeStorage() {
        Pair storage;
        try {
            Pair pairStorage = this.storageInfo;
            if (pairStorage == null) {
                pairStorage = getStorageInfo();
            }
            // Whatever getStorageInfo returns is cached, including its zero pair after a failed
            // read, so later calls reuse it without checking again.
            this.storageInfo = pairStorage;
            storage = pairStorage;
        } catch (Exception e) {
            Long zero = 0L;
            storage = new Pair(zero, zero);
        }
        // Returns free space in MiB, taken from the cached (total, free) pair.
        return (Long) storage.second;
    }

    public final long getTotalStorage() {
        Pair storage;
        try {
            Pair pairStorage = this.storageInfo;
            if (pairStorage == null) {
                pairStorage = getStorageInfo();
            }
            this.storageInfo = pairStorage;
            storage = pairStorage;
        } catch (Exception e) {
            Long zero = 0L;
            storage = new Pair(zero, zero);
        }
        return (Long) storage.first;
    }

    public final boolean isPowerSaveMode2() {
        try {
            return ((PowerManager) this.context.getSystemService("power")).isPowerSaveMode();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getLanguage2() {
        try {
            Context appCtx = AppContextHolder.getInstance().getContext();
            String defaultLang = Locale.getDefault().getLanguage().trim();
            // The resources' locale takes priority; the JVM default is used only when that locale
            // is null or has a blank language.
            Locale locale = appCtx.getResources().getConfiguration().locale;
            if (locale != null && !locale.getLanguage().trim().isEmpty()) {
                return locale.getLanguage().trim();
            }
            return defaultLang;
        } catch (Exception e) {
            return "";
        }
    }

    public static Pair getStorageInfo() {
        Long zero = 0L;
        try {
            File dataDir = Environment.getDataDirectory();
            long totalBytes = dataDir.getTotalSpace();
            long freeBytes = dataDir.getFreeSpace();
            // Byte counts become whole MiB by division; for example, 68719476736 bytes / 1048576 =
            // 65536.
            return new Pair(totalBytes / 1048576L, freeBytes / 1048576L);
        } catch (Exception e) {
            return new Pair(zero, zero);
        }
    }

    public final void setUserAgent(String ua) {
        try {
            this.userAgent = ua;
            // The new value is saved to preferences so that a later obtainUserAgent can use it at
            // once.
            PrefsWriter.put(PrefsKeys.userAgentEntry, this.userAgent);
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ThrowableFormatter.format("    >> [ZMDeviceMetaData]  updateUa Failed: ", th));
        }
    }
}
