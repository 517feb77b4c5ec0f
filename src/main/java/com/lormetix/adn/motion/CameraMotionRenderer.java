/*
 * Renders "application/x-camera-motion" tracks by reading 16-byte samples from the stream and
 * decoding three floats of angular velocity from each. Each decoded sample goes to a listener, set
 * through message type 8, with a timestamp relative to the stream. render reads up to 100 ms ahead
 * of the playback position. Position resets and disabling notify the listener through onReset.
 */
package com.lormetix.adn.motion;

import com.lormetix.adn.common.Assertions;
import com.lormetix.adn.common.ByteReader;
import com.lormetix.adn.decoder.InputBuffer;
import com.lormetix.adn.player.Format;
import com.lormetix.adn.player.BaseRenderer;
import com.lormetix.adn.player.FormatHolder;
import com.lormetix.adn.player.RendererCapabilities;
import com.lormetix.adn.player.RendererException;
import com.lormetix.adn.player.SampleStream;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {

    /**
     * Reused for every sample and cleared before each read.
     */
    public final InputBuffer inputBuffer = new InputBuffer(1);
    public final ByteReader scratch = new ByteReader();

    /**
     * Timestamp of the last sample read; set to Long.MIN_VALUE on a reset so that reading starts
     * again at once.
     */
    public long lastTimeUs;
    public CameraMotionListener listener;

    /** Creates a new camera motion renderer. */
    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public int supportsFormat(Format format) {
        return "application/x-camera-motion".equals(format.mimeType)
                ? RendererCapabilities.create(RendererCapabilities.FORMAT_HANDLED)
                : RendererCapabilities.create(RendererCapabilities.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }

    @Override
    public String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead while the last sample is less than 100000 µs past positionUs; at position
        // 2000000, for example, the loop stops once a sample at 2100000 or later has been read.
        while (!hasReadStreamToEnd() && lastTimeUs < positionUs + 100000) {
            inputBuffer.clear();
            FormatHolder formatHolder = getFormatHolder();
            // Stops on any read result other than RESULT_BUFFER_READ or at end of stream. The next render call
            // resumes reading.
            if (readSource(formatHolder, inputBuffer, 0) != SampleStream.RESULT_BUFFER_READ
                    || inputBuffer.isEndOfStream()) {
                return;
            }
            lastTimeUs = inputBuffer.timeUs;
            // Samples timed before the last reset point are still read and still advance
            // lastTimeUs, but they are not delivered.
            boolean beforeReset = lastTimeUs < getLastResetPositionUs();
            if (listener != null && !beforeReset) {
                inputBuffer.flip();
                float[] rotation = parseAngularVelocity((ByteBuffer) Assertions.checkNotNull(inputBuffer.data));
                // A sample with the wrong size is dropped; the timestamp handed on has the stream
                // offset subtracted.
                if (rotation != null) {
                    ((CameraMotionListener) Assertions.checkNotNull(listener)).onCameraMotion(lastTimeUs - getStreamOffsetUs(), rotation);
                }
            }
        }
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        // Long.MIN_VALUE makes the read-ahead condition true for any position.
        lastTimeUs = Long.MIN_VALUE;
        resetListener();
    }

    @Override
    public void onDisabled() {
        resetListener();
    }

    @Override
    public void handleMessage(int messageType, Object message) throws RendererException {
        // Message type 8 sets or replaces the listener, and a null message clears it; other types
        // go to the base class.
        if (messageType == 8) {
            listener = (CameraMotionListener) message;
        } else {
            super.handleMessage(messageType, message);
        }
    }

    /**
     * Only exactly 16 remaining bytes are accepted: a 4-byte leading field that is skipped, then
     * three 32-bit float bit patterns; any other size returns null.
     */
    public final float[] parseAngularVelocity(ByteBuffer data) {
        if (data.remaining() != 16) {
            return null;
        }
        // Positions are counted in backing-array terms, which is why arrayOffset is added when
        // skipping the leading field.
        scratch.reset(data.array(), data.limit());
        // Skip the first four bytes.
        scratch.setPosition(data.arrayOffset() + 4);
        float[] angularVelocity = new float[3];
        for (int i = 0; i < 3; i++) {
            angularVelocity[i] = Float.intBitsToFloat(scratch.readInt());
        }
        return angularVelocity;
    }

    public final void resetListener() {
        if (listener != null) {
            listener.onReset();
        }
    }

}
