/*
 * createConnection only opens a connection and sets it up for reading; nothing here connects or
 * reads. connection and downloadStartTime are single mutable fields, so one instance tracks one
 * download at a time, with its size-limit pair and the reader that turns the stream into a result.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Pair;

/**
 * Downloads one image at a time: the connection it opened last, when that download started, the size
 * limit (whether it applies, and the largest content length in bytes) and the reader that reads the
 * image.
 */
public final class BitmapDownloader {
    public final BitmapStreamReader reader;
    public final Pair<Boolean, Integer> sizeLimit;
    public HttpURLConnection connection;
    public long downloadStartTime;

    public BitmapDownloader(BitmapStreamReader reader, Pair<Boolean, Integer> sizeLimit) {
        this.reader = reader;
        this.sizeLimit = sizeLimit;
    }

    public HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        return connection;
    }
}
