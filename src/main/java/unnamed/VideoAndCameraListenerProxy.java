/*
 * Sends video-frame and camera-motion callbacks to up to two listeners of each kind: one set
 * directly and one taken from a view. Each callback reaches the view's listener first, then the
 * directly set one, and null listeners are skipped. handleMessage sets each directly set listener
 * on its own, while setting or clearing the view replaces both view listeners together.
 */
package unnamed;

import android.media.MediaFormat;

public final class VideoAndCameraListenerProxy implements FrameMetadataListener, MotionListener, MessageTarget {
    public MotionListener cameraListener;
    public MotionListener viewCameraListener;
    public FrameMetadataListener frameListener;
    public FrameMetadataListener viewFrameListener;

    @Override
    public final void onFrameAboutToRender(long timeUs, long releaseNs, DefaultMediaMetadata format, MediaFormat mediaFormat) {
        // The view's frame listener is called before the directly set one.
        FrameMetadataListener listener = this.viewFrameListener;
        if (listener != null) {
            listener.onFrameAboutToRender(timeUs, releaseNs, format, mediaFormat);
        }
        FrameMetadataListener listener2 = this.frameListener;
        if (listener2 != null) {
            listener2.onFrameAboutToRender(timeUs, releaseNs, format, mediaFormat);
        }
    }

    @Override
    public final void onMotion(long timeUs, float[] rotation) {
        // The same order holds for motion: the view's listener first, then cameraListener.
        MotionListener listener = this.viewCameraListener;
        if (listener != null) {
            listener.onMotion(timeUs, rotation);
        }
        MotionListener listener2 = this.cameraListener;
        if (listener2 != null) {
            listener2.onMotion(timeUs, rotation);
        }
    }

    @Override
    public final void onMotionReset() {
        MotionListener listener = this.viewCameraListener;
        if (listener != null) {
            listener.onMotionReset();
        }
        MotionListener listener2 = this.cameraListener;
        if (listener2 != null) {
            listener2.onMotionReset();
        }
    }

    // Message 7 sets the frame listener, 8 the motion listener, 10000 a view supplying both.
    @Override
    public final void handleMessage(int messageType, Object message) {
        // Message types other than 7, 8 and 10000 are ignored.
        if (messageType != 7) {
            if (messageType != 8) {
                if (messageType != 10000) {
                    return;
                }
                MotionAwareView view = (MotionAwareView) message;
                // A null view clears only the two view listeners and leaves the directly set ones
                // in place.
                if (view == null) {
                    this.viewFrameListener = null;
                    this.viewCameraListener = null;
                    return;
                } else {
                    // Both listeners are read from the view once, when it is set.
                    this.viewFrameListener = view.getVideoFrameMetadataListener();
                    this.viewCameraListener = view.getCameraMotionListener();
                    return;
                }
            }
            // A null message clears cameraListener.
            this.cameraListener = (MotionListener) message;
            return;
        }
        // A null message clears frameListener.
        this.frameListener = (FrameMetadataListener) message;
    }
}
