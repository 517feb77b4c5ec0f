/*
 * A single-method callback that receives the file once its download is complete.
 */
package unnamed;

import java.io.File;

/**
 * Told when a file has been downloaded in full.
 */
public interface DownloadCallback {
    void onDownloaded(File file);
}
