/*
 * Handles the end of an ad flow config download. It clears the owner's fetching flag and reports
 * success or failure with the elapsed time to tracking; on success it stores the version value in
 * preferences and reloads AdFlowConfig from disk.
 */
package com.vallania.sdk.flow.config;

import android.os.SystemClock;

import com.vallania.sdk.ads.banner.LogMessages2;
import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefsKeys;
import com.vallania.sdk.base.common.prefs.PrefsWriter;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;

import java.io.File;

public final class AdFlowDownloadListener implements FileDownloadManager.FileDownloadListener {
    public final AdFlowFileManager owner;
    /**
     * An elapsedRealtime reading, so reported durations do not shift with wall clock changes.
     */
    public final long startTime;
    /**
     * Despite its name, checkUpdate passes its prefValue here, and this value is what gets saved
     * as the current config version.
     */
    public final String fileUrl;

    public AdFlowDownloadListener(AdFlowFileManager owner, long startTime, String fileUrl) {
        this.owner = owner;
        this.startTime = startTime;
        this.fileUrl = fileUrl;
    }

    @Override
    public final void onFinished( File finalFile, String errorMsg) {
        // Cleared before anything else so a later checkUpdate can start even if the reporting
        // below throws.
        owner.fetching = false;

        try {
            if (finalFile == null || !finalFile.exists()) {
                // Report failure
                TrackManager.getInstance().track(new TrackEvent(null, "download_adflow_failed")
                        .addParam("duration", SystemClock.elapsedRealtime() - startTime)
                        .addParam("error_msg", errorMsg));
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, failed, error = " + errorMsg);
                return;
            }

            // Report success
            TrackManager.getInstance().track(new TrackEvent(null, "adflow_download_end")
                    .addParam("duration", SystemClock.elapsedRealtime() - startTime));
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "fetching ad flow config, success");

            // Save in preferences
            PrefsWriter.write(PrefsKeys.adFlowConfigPref, fileUrl);

            // Runs after the version value was saved, so a later checkUpdate with the same value
            // returns early.
            AdFlowConfig.getInstance().updateFlowConfig();

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, LogMessages2.format("    >> [AdFlowFileManager] downloadAdFlowFile onFinished callback  Failed: ", e));
        }
    }
}
