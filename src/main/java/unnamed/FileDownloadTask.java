/*
 * Downloads a URL to a file on a background thread with AsyncTask, then on the main thread passes
 * the file to the callback if the copy succeeded. doInBackground hands its params to downloadFile,
 * whose Boolean result becomes the argument of onPostExecute. Each method first returns early when
 * InstrumentationRegistry.crashingObjects contains this task, and routes any Throwable to
 * InstrumentationRegistry.handleThrowable instead of letting it escape.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class FileDownloadTask extends AsyncTask {
    public final DownloadCallback callback;
    public final File destination;
    public final String url;

    public FileDownloadTask(String url, File destination, DownloadCallback callback) {
        super();
        // Throws a NullPointerException for a null url at construction rather than at download
        // time.
        url.getClass();
        this.url = url;
        this.destination = destination;
        this.callback = callback;
    }

    /**
     * Returns TRUE after a full copy, FALSE when any Exception is thrown while connecting or
     * copying, and null when this task is flagged as crashing or a Throwable reaches the outer
     * handlers.
     */
    public final Boolean downloadFile(String... params) {
        // objects flagged as crashing are skipped
        Set crashing = InstrumentationRegistry.crashingObjects;
        if (crashing.contains(this)) {
            return null;
        }
        try {
            if (crashing.contains(this)) {
                return null;
            }
            try {
                // A null params array throws here, outside the inner catch, so it is reported
                // through handleThrowable and yields null rather than FALSE.
                params.getClass();
                try {
                    URL url = new URL(this.url);
                    URLConnection connection = url.openConnection();
                    int contentLength = connection.getContentLength();
                    DataInputStream dataInputStream = new DataInputStream(connection.getInputStream());
                    long total = 0;
                    try {
                        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(this.destination));
                        try {
                            // Copies in 8192-byte chunks and counts the bytes, so a short body can
                            // be detected after both streams are closed.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = dataInputStream.read(buffer)) != -1) {
                                dataOutputStream.write(buffer, 0, read);
                                total += read;
                            }
                            dataOutputStream.flush();
                        } finally {
                            // The nested finally blocks close the output before the input, on
                            // success and on failure alike.
                            dataOutputStream.close();
                        }
                    } finally {
                        dataInputStream.close();
                    }
                    // A negative content length means the size is unknown and skips the check;
                    // otherwise fewer bytes than announced is a failure. Example: 10000 announced,
                    // 9192 received, so FALSE.
                    if (contentLength >= 0 && total < contentLength) {
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                } catch (Exception unused) {
                    return Boolean.FALSE;
                }
            } catch (Throwable th) {
                InstrumentationRegistry.handleThrowable(this, th);
                return null;
            }
        } catch (Throwable th) {
            InstrumentationRegistry.handleThrowable(this, th);
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Set crashing = InstrumentationRegistry.crashingObjects;
        if (!crashing.contains(this)) {
            try {
                if (!crashing.contains(this)) {
                    try {
                        // The cast fails if params is not a String array; that error is caught
                        // below and the task yields null.
                        return downloadFile((String[]) params);
                    } catch (Throwable th) {
                        InstrumentationRegistry.handleThrowable(this, th);
                        return null;
                    }
                }
            } catch (Throwable th) {
                InstrumentationRegistry.handleThrowable(this, th);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        Set crashing = InstrumentationRegistry.crashingObjects;
        if (crashing.contains(this)) {
            return;
        }
        try {
            if (crashing.contains(this)) {
                return;
            }
            try {
                // A null result, as the crash paths produce, throws on unboxing here and is
                // reported through handleThrowable, so the callback is not called.
                boolean success = (Boolean) result;
                if (crashing.contains(this)) {
                    return;
                }
                try {
                    if (crashing.contains(this) || !success) {
                        return;
                    }
                    try {
                        // Errors thrown by the callback are reported, not rethrown.
                        this.callback.onDownloaded(this.destination);
                    } catch (Throwable th) {
                        InstrumentationRegistry.handleThrowable(this, th);
                    }
                } catch (Throwable th) {
                    InstrumentationRegistry.handleThrowable(this, th);
                }
            } catch (Throwable th) {
                InstrumentationRegistry.handleThrowable(this, th);
            }
        } catch (Throwable th) {
            InstrumentationRegistry.handleThrowable(this, th);
        }
    }
}
