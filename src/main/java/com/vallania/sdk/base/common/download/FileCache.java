/*
 * Maps each URL to a file named by the URL's MD5 in a vallania folder under the app's cache
 * directory. It answers whether that file is present and fetches it through FileDownloadManager
 * when asked. getFileInfo also reads the file's first bytes for a video type, and clearExpired
 * deletes files by age.
 */
package com.vallania.sdk.base.common.download;

import android.content.Context;

import com.vallania.sdk.base.common.AppContextHolder;
import com.vallania.sdk.base.common.download.model.FileLocalInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /**
     * Needs AppContextHolder to hold a context. The folder is recreated on any call that finds it
     * gone, and a failed mkdirs is not reported.
     */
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
        // Below 100, any existing file counts, even an empty one; at 100 the file must also hold
        // at least one byte.
        return file.exists() && (percent < 100 || file.length() > 0);
    }

    /** Downloads the URL on the calling thread when it is not cached; true when it then is. */
    public static boolean ensureCached(int percent, String url) {
        if (isCached(percent, url)) {
            return true;
        }
        // Blocks for up to the 60 seconds that downloadFile(url) waits, then checks the cache
        // again with the same percent.
        return FileDownloadManager.downloadFile(url) != null && isCached(percent, url);
    }

    /** The cached file of the URL with its media type read from the file's header; null when not cached. */
    public static FileLocalInfo getFileInfo(String url) {
        if (!isCached(100, url)) {
            return null;
        }
        File file = getCacheFile(url);
        return new FileLocalInfo(url, file.getAbsolutePath(), file.length(), mediaType(file));
    }

    /** MP4/MOV carry "ftyp" at byte 4, WebM/Matroska start with the EBML id 1A 45 DF A3. */
    static String mediaType(File file) {
        // Only the first 8 bytes are tested. An empty file reads -1, fails both checks and gives
        // an empty type.
        byte[] head = new byte[12];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p') {
            return "video/mp4";
        }
        if (read >= 4 && (head[0] & 0xff) == 0x1a && (head[1] & 0xff) == 0x45 && (head[2] & 0xff) == 0xdf && (head[3] & 0xff) == 0xa3) {
            return "video/webm";
        }
        return "";
    }

    public static void clearExpired() {
        File[] files = getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            // Age comes from lastModified, the time the file was last written. Only plain files
            // are deleted, so the download subfolder that DownloadRequest uses, and the files in
            // it, are never removed here.
            if (file.isFile() && now - file.lastModified() > EXPIRE_MILLIS) {
                file.delete();
            }
        }
    }

    static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // %032x pads with zeros because BigInteger drops leading zero bytes; the hashCode
            // fallback, used if MD5 is missing, gives a different and shorter name.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
