/*
 * Exposes the two listeners a player feeds: one for per-frame metadata and one for camera rotation
 * updates.
 */
package unnamed;

/**
 * A view that renders 360 video: it supplies the frame listener and the camera motion listener
 * through which the player drives it.
 */
public interface MotionAwareView {
    FrameMetadataListener getVideoFrameMetadataListener();

    MotionListener getCameraMotionListener();
}
