/*
 * Serves one storage method, "downloadFile". It reads the URL from a map parameter and hands it to
 * the asynchronous file downloader. The downloader's file, or its null on failure, is passed
 * straight to the caller's callback. Any other method or parameter shape answers null at once, so
 * callers always get exactly one answer.
 */
package com.vallania.sdk.flow.api;

import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;

import java.util.Map;

/**
 * The flow's file storage ("Storage"): downloadFile fetches the parameter's "file_url" into the
 * file cache and answers with the cached file, or null when it could not be fetched.
 */
public class StorageApiProvider implements ApiProvider {
    @Override
    public void execute(String method, Object param, ComponentResult resultMode, FlowContext context, boolean awaitResult, ApiResultCallback resultCallback) {
        // A parameter that is not a map, or has no "file_url", leaves url null, and the check
        // below rejects it.
        Object url = param instanceof Map ? ((Map<?, ?>) param).get("file_url") : null;
        if (!"downloadFile".equals(method) || !(url instanceof String)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "StorageApiProvider: unsupported call " + method + " " + param);
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
            return;
        }
        // The downloader's error message is dropped; the caller only sees the file, or null when
        // the download failed.
        FileDownloadManager.downloadFileAsync((String) url, (file, errorMsg) -> {
            if (resultCallback != null) {
                resultCallback.onResult(file);
            }
        });
    }
}
