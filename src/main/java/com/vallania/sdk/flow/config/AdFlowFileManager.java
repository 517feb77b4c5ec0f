/*
 * Fetches and loads the ad flow config. checkUpdate starts a download when the given version value
 * differs from the one saved in preferences and no fetch is running. AdFlowFileListener and
 * AdFlowDownloadListener then copy the file into the cache directory, clear the fetching flag,
 * save the value and reload AdFlowConfig. loadLocalConfig reads both the cached download and the
 * bundled asset and picks one by comparing their minimum_supported_sdk_version fields.
 */
package com.vallania.sdk.flow.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.ThrowableFormatter;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.common.download.internal.queue.DownloadQueue;
import com.vallania.sdk.base.common.download.request.DownloadRequest;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.util.NumberUtils;
import com.vallania.sdk.base.common.util.StreamUtils;
import com.vallania.sdk.base.common.util.UrlUtils;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class AdFlowFileManager {
    /**
     * Shared with AdFlowDownloadListener: set here when a download starts and cleared in its
     * onFinished, so overlapping checkUpdate calls return early.
     */
    public volatile boolean fetching;

    /**
     * prefValue identifies the config version and is saved on success; fileUrl is the download URL.
     */
    public final void checkUpdate( String prefValue,String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "adflow file url is empty, return");
            return;
        }
        try {
            String currentPrefValue = (String) PrefsKeys.adFlowConfigPref.get();
            // An unchanged version value means the matching file is already in place, so nothing
            // is downloaded; a null saved value differs from any non-null one.
            if (TextUtils.equals(prefValue, currentPrefValue)) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "ad flow config in preference not change, return");
                return;
            }
            if (fetching) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, return");
                return;
            }
            fetching = true;
            long startTimestamp = System.currentTimeMillis();
            long startElapsed = SystemClock.elapsedRealtime();

            TrackManager.getInstance().track(new TrackEvent(null, "start_download_adflow")
                    .addParam("start_time", startTimestamp)
                    .addParam("file_url", fileUrl));

            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "checkConfigUpdate, download new adflow config");
            // The third argument is the version value, not the URL; it is what the listener saves
            // on success.
            AdFlowDownloadListener downloadListener = new AdFlowDownloadListener(this, startElapsed, prefValue);

            // Active requests are keyed by URL, so one already queued for this URL is reused
            // rather than a second one created.
            DownloadRequest request = (DownloadRequest) DownloadQueue.activeRequests.get(fileUrl);
            if (request == null) {
                request = new DownloadRequest(fileUrl);
            }
            request.start(new AdFlowFileListener(this, downloadListener));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [AdFlowFileManager] checkConfigUpdate Failed: ", e));
        }
    }

    //read ad flow config from local file
    public static JSONObject loadLocalConfig() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            String downloadConfig = "";

            try {
                // The downloaded copy lives under a fixed name in the cache directory; if it is
                // missing or unreadable, downloadConfig stays empty and the asset is read
                // regardless below.
                File finalFile = getConfigFile();
                if (finalFile != null && finalFile.exists()) {
                    FileInputStream fis = null;
                    if (finalFile.exists()) {
                        fis = new FileInputStream(finalFile);
                    }
                    if (fis != null) {
                        downloadConfig = StreamUtils.readToString(fis);
                    }
                }
            } catch (Throwable t) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "loadConfigFromLocalFile, failed, e = " + t);
            }

            // read asset config
            String assetConfig = readAssetConfig(context);

            // Parse the config files
            JSONObject downloadJsonConfig;
            // Empty or malformed text becomes an empty object rather than failing the whole load.
            try {
                downloadJsonConfig = TextUtils.isEmpty(downloadConfig)
                        ? new JSONObject() : new JSONObject(downloadConfig);
            } catch (Throwable t) {
                downloadJsonConfig = new JSONObject();
            }

            JSONObject assetJsonConfig;
            try {
                assetJsonConfig = TextUtils.isEmpty(assetConfig)
                        ? new JSONObject() : new JSONObject(assetConfig);
            } catch (Throwable t) {
                assetJsonConfig = new JSONObject();
            }

            // Check minimum supported SDK version
            String downloadVersion = downloadJsonConfig.optString("minimum_supported_sdk_version");
            String assetVersion = assetJsonConfig.optString("minimum_supported_sdk_version");

            // Only a download carrying minimum_supported_sdk_version can win; without it the asset
            // is returned even if the downloaded file parsed fine.
            if (!TextUtils.isEmpty(downloadVersion)) {
                // Compare dotted version names part by part; missing parts count as 0
                String[] downloadParts = downloadVersion.split("\\.");
                // An empty asset version splits to one empty part, which is parsed with the
                // default 0.
                String[] assetParts = assetVersion.split("\\.");
                int partCount = Math.max(downloadParts.length, assetParts.length);
                int compareResult = 0;
                // Example: download 2.10 against asset 2.9 splits to 2,10 and 2,9; index 0 ties,
                // and at index 1 10 beats 9, so the result is 1. For 3 against 3.0 the missing
                // part counts as 0 and the result stays 0.
                for (int index = 0; index < partCount; index++) {
                    int downloadPart = index < downloadParts.length ? NumberUtils.parseInt(downloadParts[index], 0) : 0;
                    int assetPart = index < assetParts.length ? NumberUtils.parseInt(assetParts[index], 0) : 0;
                    if (downloadPart != assetPart) {
                        compareResult = downloadPart < assetPart ? -1 : 1;
                        break;
                    }
                }
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, compareVersionNames, result = " + compareResult);

                // A tie favours the downloaded config.
                if (compareResult >= 0) {
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, use download adflow file");
                    return downloadJsonConfig;
                } else {
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, use asset adflow file");
                    return assetJsonConfig;
                }

            } else {
                // Fallback to asset version
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "getLocalAdFlowConfig, downloadJsonConfigVersion is empty,use asset adflow file");
                return assetJsonConfig;
            }

        } catch (Throwable t) {
            // Any other throwable returns null, which AdFlowConfig.updateFlowConfig treats as
            // nothing to load, keeping its previous config.
            return null;
        }
    }

    public static void onDownloadedFile( File cachedFile, AdFlowDownloadListener listener) {
        try {
            // Copies into the cache directory and then checks the fixed config path, so success
            // depends on the copy landing under that name.
            UrlUtils.copyToDirectory(cachedFile, FileCache.getCacheDir());

            File finalFile = getConfigFile();
            // Removes the downloaded temp file once the copy returns, whether or not the final
            // file is there.
            cachedFile.delete();

            if (finalFile != null && finalFile.exists()) {
                listener.onFinished(finalFile, "");
            } else {
                listener.onFinished(null, "download ad flow config failed");
            }
        } catch (Exception e) {
            listener.onFinished(null, "download ad flow config failed, e = " + e);
        }
    }

    // Read local ad_flow_config.json file from assets
    public static String readAssetConfig(Context context) {
        try {
            InputStream is = context.getAssets().open("ad_flow_config.json");
            // The buffer is sized by available() and filled by a single read call.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ThrowableFormatter.format("loadConfigFromAssets, failed, e = ", t));
        }
        return "";
    }

    public static File getConfigFile() {
        // Returns null only if looking up the cache directory throws.
        try {
            final File cacheDir = FileCache.getCacheDir();
            return new File(cacheDir, "ad_flow_config.json");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [AdFlowFileManager] getAdFlowFinalFile Failed: ", e));
        }
        return null;
    }
}
