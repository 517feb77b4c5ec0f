/*
 * Receives MediaCodec frame-rendered callbacks during tunneled playback and routes each timestamp
 * to the renderer that owns the listener. Below API 30 the timestamp is posted to the listener's
 * handler at the front of its queue. From API 30 on, the renderer is updated inline on the
 * callback. The codec given to the constructor is not stored.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedCallback implements MediaCodec.OnFrameRenderedListener {
    public final int variant;
    public final TunnelingFrameListener listener;

    public FrameRenderedCallback(CodecAdapter codec, TunnelingFrameListener frameListener, int variant) {
        this.variant = variant;
        this.listener = frameListener;
    }

    @Override
    public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        int i = this.variant;
        TunnelingFrameListener frameListener = this.listener;
        switch (i) {
            case 0:
                Handler handler = frameListener.handler;
                // Below API 30 the timestamp is posted to the handler split into two int halves.
                if (SdkVersionHolder.sdkInt < 30) {
                    // For example, 4294967301 µs (2^32 + 5) is posted with arg1 = 1 and arg2 = 5.
                    // arg1 takes the high half and arg2 the low half, so the receiver needs both
                    // halves to rebuild the value.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
                VideoCodecRenderer renderer = (VideoCodecRenderer) frameListener.owner;
                // Callbacks from a listener other than the renderer's current tunnelingListener
                // are ignored.
                if (frameListener != renderer.tunnelingListener) {
                    return;
                }
                // A timestamp of Long.MAX_VALUE only sets pendingEndOfStream, and no frame
                // bookkeeping follows.
                if (presentationTimeUs == Long.MAX_VALUE) {
                    renderer.pendingEndOfStream = true;
                    return;
                }
                // Order matters here: the format is matched to the timestamp before the size
                // notice, then the rendered count goes up, first-frame is notified and the buffer
                // is marked processed.
                try {
                    renderer.updateFormatForTime(presentationTimeUs);
                    renderer.notifyVideoSizeIfChanged();
                    renderer.counters.renderedBufferCount++;
                    renderer.notifyFirstFrameIfNeeded();
                    renderer.onBufferProcessed(presentationTimeUs);
                    return;
                } catch (RendererException e) {
                    renderer.pendingError = e;
                    return;
                }
            // This arm repeats the case 0 handling step for step.
            default:
                Handler handler2 = frameListener.handler;
                if (SdkVersionHolder.sdkInt < 30) {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                }
                VideoCodecRenderer renderer2 = (VideoCodecRenderer) frameListener.owner;
                if (frameListener != renderer2.tunnelingListener) {
                    return;
                }
                if (presentationTimeUs == Long.MAX_VALUE) {
                    renderer2.pendingEndOfStream = true;
                    return;
                }
                try {
                    renderer2.updateFormatForTime(presentationTimeUs);
                    renderer2.notifyVideoSizeIfChanged();
                    renderer2.counters.renderedBufferCount++;
                    renderer2.notifyFirstFrameIfNeeded();
                    renderer2.onBufferProcessed(presentationTimeUs);
                    return;
                } catch (RendererException e2) {
                    renderer2.pendingError = e2;
                    return;
                }
        }
    }
}
