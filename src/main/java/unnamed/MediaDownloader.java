/*
 * Each public method is a suspending function in continuation-passing form. A frame records the
 * label and locals. The first pass starts the copy on the IO dispatcher, and a resumed pass only
 * checks for failure and returns the file. Both methods end in fetch, which makes the blocking
 * HTTP request and writes the file. download passes a negative limit, so the whole body is copied.
 * prefetch passes the configured chunk size and skips the request when the file is already that
 * long. I/O errors leave as UncheckedIOException, either thrown straight from withContext or
 * rethrown on resume.
 */
package unnamed;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.DownloadContinuation;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.PrefetchContinuation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Fetches ad media into files on the IO dispatcher: download fetches a file whole, prefetch
 * fetches only its first chunk (the config's chunk size) so playback can start early. Both are
 * suspending calls: each keeps its state in its continuation and resumes from it.
 */
public final class MediaDownloader {
    public final MediaConfig config;

    public MediaDownloader(MediaConfig config) {
        this.config = config;
    }

    /** Downloads the source whole into the file and returns the file. */
    public static Object download(MediaDownloader self, DownloadSource source, File file, Continuation completion) {
        DownloadContinuation frame;
        // A frame of this class whose label has its sign bit set is taken as a resume of this
        // call: the bit is cleared and the saved frame is reused. Any other completion gets a new
        // frame that wraps it.
        if (completion instanceof DownloadContinuation && (((DownloadContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (DownloadContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new DownloadContinuation(self, BaseContinuation.of(completion));
        }
        // When withContext suspends it returns this marker, which must be passed back up so the
        // caller suspends too.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                // The locals are saved before suspending, and label 1 sends a later resume to case
                // 1.
                frame.source = source;
                frame.file = file;
                frame.downloader = self;
                frame.label = 1;
                Object copied = BuildersKt.withContext(Dispatchers.getIO(),
                        (scope, continuation) -> fetch(source.url, file, -1), frame);
                if (copied == suspended) {
                    return suspended;
                }
                return file;
            }
            // On resume, throwOnFailure rethrows any error from fetch; otherwise the file saved in
            // the frame is returned.
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.file;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Fetches the first chunk of the source into the file and returns the file; a file that
     * already holds a chunk or more is kept as it is.
     */
    public static Object prefetch(MediaDownloader self, MediaSource source, File file, Continuation completion) {
        PrefetchContinuation frame;
        if (completion instanceof PrefetchContinuation && (((PrefetchContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (PrefetchContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PrefetchContinuation(self, BaseContinuation.of(completion));
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                int chunk = self.config.chunkSize;
                // A file at least one chunk long is kept. With a 100,000-byte chunk, a
                // 100,000-byte file returns at once, while a 40,000-byte file is fetched again and
                // overwritten from the start.
                if (file.length() >= chunk) {
                    return file;
                }
                frame.source = source;
                frame.file = file;
                frame.downloader = self;
                frame.label = 1;
                Object copied = BuildersKt.withContext(Dispatchers.getIO(),
                        (scope, continuation) -> fetch(source.url, file, chunk), frame);
                if (copied == suspended) {
                    return suspended;
                }
                return file;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                return frame.file;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Copies the response body into the file: all of it, or at most limit bytes (asked for with a
     * Range header) when limit is not negative. A 4xx or 5xx status fails without touching the file.
     */
    private static Object fetch(String url, File file, int limit) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (limit >= 0) {
                    // Range ends are inclusive, so a limit of 100,000 sends bytes=0-99999.
                    connection.setRequestProperty("Range", "bytes=0-" + (limit - 1));
                }
                // Any status below 400 is accepted, including 206 for a served range and 200 from
                // a server that ignores Range.
                int status = connection.getResponseCode();
                if (status >= 400) {
                    throw new IOException("Failed to fetch media from url: " + url + ", status: " + status);
                }
                // Parent directories are made first, because FileOutputStream will not create
                // them.
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // FileOutputStream truncates what the file held, and both streams close even when
                // a read or a write fails.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int count;
                    // Each read asks for at most the bytes still allowed, so the copy stops at
                    // limit even if the whole file is sent. With limit 10,000, the reads ask for
                    // 8,192 and then 1,808. With no limit, the loop runs until read returns -1.
                    while ((limit < 0 || total < limit) && (count = in.read(buffer, 0,
                            limit < 0 ? buffer.length : (int) Math.min(buffer.length, limit - total))) >= 0) {
                        out.write(buffer, 0, count);
                        total += count;
                    }
                }
                return Unit.INSTANCE;
            } finally {
                // Runs after the streams close, on success and on error alike.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Wrapped so fetch can run inside the withContext lambda, which cannot throw checked
            // exceptions.
            throw new UncheckedIOException(e);
        }
    }
}
