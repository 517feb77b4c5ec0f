/*
 * FileCache.getFileInfo builds it only for a cached, non-empty file; the final fields are a
 * snapshot and are not updated if the file changes.
 */
package com.vallania.sdk.base.common.download.model;

/**
 * What the cache knows of a downloaded file: its URL, local path, size in bytes and media type
 * (e.g. "video/mp4", empty when the file's header names none).
 */
public final class FileLocalInfo {
    public final String url;
    public final String path;
    public final long size;
    public final String type;

    public FileLocalInfo(String url, String path, long size, String type) {
        this.url = url;
        this.path = path;
        this.size = size;
        this.type = type;
    }
}
