/*
 * Carries one pixel copy's target bitmap together with the host that receives it. When the copy
 * reports success, onCopied passes that same bitmap to the host's receiver. The host's context is
 * kept for the follow-up but is not read here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.function.Consumer;

/**
 * One copy of a window's pixels into a bitmap, as PixelCopyListener reads it: the host whose
 * context runs the follow-up, and the bitmap that the copy fills.
 */
public final class CaptureSession {
    public final Host host;
    public final Bitmap bitmap;

    public CaptureSession(Host host, Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }

    /** The copy succeeded: the host's receiver takes the filled bitmap. */
    public void onCopied() {
        // The receiver runs on whatever thread calls onCopied.
        this.host.receiver.accept(this.bitmap);
    }

    /** Where captures run: the context, and the receiver of the copied bitmaps. */
    public static final class Host {
        public final Context context;
        public final Consumer<Bitmap> receiver;

        public Host(Context context, Consumer<Bitmap> receiver) {
            this.context = context;
            this.receiver = receiver;
        }
    }
}
