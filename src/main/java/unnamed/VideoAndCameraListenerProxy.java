package unnamed;

import android.media.MediaFormat;

/**
 * Each callback goes first to the listener supplied by a view, then to the one set directly. A
 * null listener is skipped.
 */
public final class VideoAndCameraListenerProxy implements FrameMetadataListener, MotionListener, MessageTarget {
    public MotionListener cameraListener;
    public MotionListener viewCameraListener;
    public FrameMetadataListener frameListener;
    public FrameMetadataListener viewFrameListener;

    @Override
    public final void onFrameAboutToRender(long j, long j2, DefaultMediaMetadata format, MediaFormat mediaFormat) {
        FrameMetadataListener listener = this.viewFrameListener;
        if (listener != null) {
            listener.onFrameAboutToRender(j, j2, format, mediaFormat);
        }
        FrameMetadataListener listener2 = this.frameListener;
        if (listener2 != null) {
            listener2.onFrameAboutToRender(j, j2, format, mediaFormat);
        }
    }

    @Override
    public final void onMotion(long j, float[] fArr) {
        MotionListener listener = this.viewCameraListener;
        if (listener != null) {
            listener.onMotion(j, fArr);
        }
        MotionListener listener2 = this.cameraListener;
        if (listener2 != null) {
            listener2.onMotion(j, fArr);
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
    public final void handleMessage(int i, Object obj) {
        // Message types other than 7, 8 and 10000 are ignored.
        if (i != 7) {
            if (i != 8) {
                if (i != 10000) {
                    return;
                }
                // A null view clears both view listeners. An object of any other type fails the
                // cast.
                MotionAwareView view = (MotionAwareView) obj;
                if (view == null) {
                    this.viewFrameListener = null;
                    this.viewCameraListener = null;
                    return;
                } else {
                    this.viewFrameListener = view.getVideoFrameMetadataListener();
                    this.viewCameraListener = view.getCameraMotionListener();
                    return;
                }
            }
            // Null is accepted and removes the listener.
            this.cameraListener = (MotionListener) obj;
            return;
        }
        this.frameListener = (FrameMetadataListener) obj;
    }
}
