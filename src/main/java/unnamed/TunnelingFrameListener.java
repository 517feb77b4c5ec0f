/*
 * Turns each frame-rendered message into renderer updates on the looper's thread. Messages for a
 * listener the renderer no longer holds are consumed and dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the frame-rendered reports of a tunneled codec for its renderer (owner). Below API 30
 * the reports come as messages on the handler, with the time split into arg1 (high) and arg2 (low).
 */
public final class TunnelingFrameListener implements Handler.Callback {
    public final Object owner;
    public final Handler handler;

    public TunnelingFrameListener(Object owner, Looper looper) {
        this.owner = owner;
        this.handler = new Handler(looper, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Rebuilds the 64-bit time. arg2 is masked so its sign does not spill into the high half:
        // for example, arg1=1 and arg2=-1 give 0x1FFFFFFFF.
        long timeUs = ((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL);
        VideoCodecRenderer renderer = (VideoCodecRenderer) owner;
        // Only the listener currently installed on the renderer acts; any other instance's
        // messages are ignored.
        if (this != renderer.tunnelingListener) {
            return true;
        }
        // Long.MAX_VALUE marks end of stream. It only sets the flag; no frame is counted.
        if (timeUs == Long.MAX_VALUE) {
            renderer.pendingEndOfStream = true;
            return true;
        }
        try {
            renderer.updateFormatForTime(timeUs);
            renderer.notifyVideoSizeIfChanged();
            renderer.counters.renderedBufferCount++;
            renderer.notifyFirstFrameIfNeeded();
            renderer.onBufferProcessed(timeUs);
        } catch (RendererException e) {
            renderer.pendingError = e;
        }
        return true;
    }
}
