/*
 * Buffers the whole response in memory, reading up to 16384 bytes at a time, before decoding it,
 * since decodeByteArray needs all the bytes at once. The raw bytes go into the success result
 * beside the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Reads a downloaded image to its end and decodes it: a decoded bitmap is a SUCCESS with its bytes
 * and the time since the download started; bytes that decode to nothing are DOWNLOAD_FAILED.
 */
public final class BitmapStreamReader {
    public ImageResult read(InputStream input, HttpURLConnection connection, long downloadStartTime) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            // A failed decode reports -1 as its time and keeps no bytes.
            return new ImageResult(null, ResultType.DOWNLOAD_FAILED, -1L, null, null);
        }
        // The time is wall-clock milliseconds since downloadStartTime, so that start must also
        // come from System.currentTimeMillis.
        return new ImageResult(bitmap, ResultType.SUCCESS, System.currentTimeMillis() - downloadStartTime, bytes, null);
    }
}
