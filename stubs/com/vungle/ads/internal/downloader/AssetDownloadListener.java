// Stand-in for the Vungle SDK's asset download listener (outside code, not served) and its download error, which the project only passes on.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    /** A download's error, which the project only passes on. */
    class DownloadError {
    }
}
