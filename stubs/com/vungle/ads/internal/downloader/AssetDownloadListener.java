// Stand-in for the Vungle SDK's asset download listener (outside code, not served), which the project only passes on.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
}
