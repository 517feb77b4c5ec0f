// Stand-in for the Vungle SDK's base ad loader (outside code, not served): it keeps the assets its download
// listener reports as downloaded and the download errors.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseAdLoader {
    public final List<File> downloadedFiles = new ArrayList<>();
    public final List<AssetDownloadListener.DownloadError> downloadErrors = new ArrayList<>();
}
