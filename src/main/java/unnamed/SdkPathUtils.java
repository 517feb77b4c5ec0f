/*
 * Groups unrelated one-line helpers with no state: subpaths under a given path, registering a
 * broadcast receiver that is not exported, marking a notification colorized, setting a video
 * player's audio focus request, and writing bytes to a file. Each one forwards straight to the
 * platform or library call.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.services.ads.video.VideoPlayerView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

public abstract class SdkPathUtils {
    public static Path resolveUcrt(final Path path) {
        return path.resolve("ucrt");
    }

    public static Path resolveLibDir(final Path path) {
        return path.resolve("Lib");
    }

    public static Path resolveUm(final Path path) {
        return path.resolve("um");
    }

    public static Path resolveIncludeDir(final Path path) {
        return path.resolve("Include");
    }

    public static Intent registerReceiver(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        // The flag keeps other apps from sending broadcasts to this receiver; the call returns the
        // first matching sticky intent, or null.
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Path resolveLowerLib(final Path path) {
        // Differs from resolveLibDir only in letter case, which gives a different path on
        // case-sensitive file systems.
        return path.resolve("lib");
    }

    public static void setColorized(final Notification.Builder builder) {
        builder.setColorized(true);
    }

    public static void clearAudioFocus(final VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(0);
    }

    public static void writeBytes(final Path path, final byte[] bytes, final OpenOption[] options) throws IOException {
        // With an empty options array, Files.write creates or truncates the file before writing.
        Files.write(path, bytes, options);
    }

    public static Path resolveX64(final Path path) {
        return path.resolve("x64");
    }

    public static void requestAudioFocusTransient(final VideoPlayerView videoPlayerView) {
        videoPlayerView.setAudioFocusRequest(2);
    }

    public static Path resolveLowerInclude(final Path path) {
        return path.resolve("include");
    }

    /**
     * Returns the same path as resolveLibDir.
     */
    public static Path resolveLibAlt(final Path path) {
        return path.resolve("Lib");
    }
}
