/*
 * Streams one Android app asset as a data source. open turns the request URI's path into an asset
 * name, skips to the requested position and works out how many bytes may still be read. read hands
 * out bytes while counting that budget down, and close releases the stream. The three steps report
 * transfer start, progress and end to the base class. Failures surface as AssetReadException with
 * an error code, rethrown unchecked.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends AbstractDataSource {
    public final AssetManager assetManager;
    public Uri uri;
    public InputStream inputStream;
    /**
     * Set only at the end of a successful open, so close sends the transfer-ended notice once per
     * opened transfer and never after a failed open.
     */
    public boolean opened;
    /**
     * Bytes still allowed for the current transfer; -1 means the length is unknown, and read is
     * then limited only by readLength and the end of the stream.
     */
    public long bytesRemaining;

    public AssetDataSource(final Context context) {
        super(false);
        this.assetManager = context.getAssets();
    }

    @Override
    public final void close() throws AssetReadException {
        this.uri = null;
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (final IOException cause) {
            throw new AssetReadException(cause, 2000);
        } finally {
            this.inputStream = null;
            if (this.opened) {
                this.opened = false;
                notifyTransferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final long open(DataRequestSpec dataSpec) {
        try {
            try {
                this.uri = dataSpec.uri;
                String substring = this.uri.getPath();
                substring.getClass();
                // Example: path "/android_asset/music/a.mp3" loses its 15-character prefix to give
                // "music/a.mp3", "/a.mp3" becomes "a.mp3", and a path without a leading slash is
                // used unchanged.
                if (substring.startsWith("/android_asset/")) {
                    substring = substring.substring(15);
                } else if (substring.startsWith("/")) {
                    substring = substring.substring(1);
                }
                notifyTransferInitializing();
                // Access mode 1 is AssetManager.ACCESS_RANDOM.
                this.inputStream = this.assetManager.open(substring, 1);
                // A short skip means the requested position lies past the end of the asset, which
                // is reported as code 2008.
                if (this.inputStream.skip(dataSpec.position) < dataSpec.position) {
                    throw new AssetReadException(null, 2008);
                }
                if (dataSpec.length != -1L) {
                    this.bytesRemaining = dataSpec.length;
                } else {
                    // With no requested length, available() is taken as the remainder; a result of
                    // Integer.MAX_VALUE is treated as unknown and stored as -1.
                    this.bytesRemaining = this.inputStream.available();
                    if (this.bytesRemaining == 2147483647L) {
                        this.bytesRemaining = -1L;
                    }
                }
            } catch (final AssetReadException ex) {
                throw ex;
            } catch (IOException ex2) {
                // A missing asset maps to code 2005 and every other I/O failure to 2000.
                final int e = (ex2 instanceof FileNotFoundException) ? 2005 : 2000;
                throw new AssetReadException(ex2, e);
            }
            this.opened = true;
            notifyTransferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final int read(byte[] buffer, int readOffset, int readLength) {
        try {
            // A zero-length request returns 0 before the end-of-data check, so it never reports
            // -1.
            if (readLength == 0) {
                return 0;
            }
            if (this.bytesRemaining == 0L) {
                return -1;
            }
            try {
                int bytesToRead = readLength;
                if (this.bytesRemaining != -1L) {
                    // Clamps the request to the budget: with 100 bytes left and readLength 4096,
                    // at most 100 bytes are read.
                    bytesToRead = (int) Math.min(this.bytesRemaining, (long) bytesToRead);
                }
                bytesToRead = this.inputStream.read(buffer, readOffset, bytesToRead);
                // End of stream passes through as -1 without changing the budget or notifying
                // listeners.
                if (bytesToRead == -1) {
                    return -1;
                }
                if (this.bytesRemaining != -1L) {
                    this.bytesRemaining -= bytesToRead;
                }
                notifyBytesTransferred(bytesToRead);
                return bytesToRead;
            } catch (final IOException cause) {
                throw new AssetReadException(cause, 2000);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
