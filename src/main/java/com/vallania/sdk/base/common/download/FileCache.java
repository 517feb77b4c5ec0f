package com.vallania.sdk.base.common.download;

import android.content.Context;

import com.vallania.sdk.base.common.AppContextHolder;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The SDK's file cache under the app's cache folder: a downloaded URL is kept in a file named by
 * the URL's hash, and files older than the expiry are cleared at init.
 */
public final class FileCache {
    /** Cached files older than this are removed by clearExpired. */
    public static final long EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private FileCache() {
    }

    public static File getCacheDir() {
        Context context = AppContextHolder.getInstance().getContext();
        File dir = new File(context.getCacheDir(), "vallania");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheFile(String url) {
        return new File(getCacheDir(), hash(url));
    }

    /** A URL counts as cached when its file is there and, for percent 100, not empty. */
    public static boolean isCached(int percent, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        File file = getCacheFile(url);
        return file.exists() && (percent < 100 || file.length() > 0);
    }

    /** Downloads the URL on the calling thread when it is not cached; true when it then is. */
    public static boolean ensureCached(int percent, String url) {
        if (isCached(percent, url)) {
            return true;
        }
        return FileDownloadManager.downloadFile(url) != null && isCached(percent, url);
    }

    public static void clearExpired() {
        File[] files = getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > EXPIRE_MILLIS) {
                file.delete();
            }
        }
    }

    static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
