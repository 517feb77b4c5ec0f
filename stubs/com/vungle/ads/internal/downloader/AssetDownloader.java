// Stand-in for the Vungle SDK's asset downloader (outside code, not served): its posted download
// step a, whose request format and answer nothing in the project describes, so it does nothing.
package com.vungle.ads.internal.downloader;

public class AssetDownloader {
    public static void a(DownloadRequest request, AssetDownloader downloader, AssetDownloadListener listener) {
    }
}
