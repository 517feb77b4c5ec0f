// Stand-in for the Vungle SDK's asset download listener of its base ad loader (outside code, not served): its
// posted steps a (with a file), b (with an asset) and c (with a download error), which nothing in the project describes, do nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;

import java.io.File;

public class BaseAdLoader$assetDownloadListener$1 implements AssetDownloadListener {
    public static void a(File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
    }

    public static void c(DownloadRequest request, BaseAdLoader loader, BaseAdLoader$assetDownloadListener$1 listener,
            AssetDownloadListener.DownloadError error) {
    }

    public static void b(BaseAdLoader loader, com.vungle.ads.internal.model.AdAsset asset) {
    }
}
