/*
 * Callback pair through which camera rotation samples, stamped in microseconds, reach a listener,
 * plus a reset signal.
 */
package unnamed;

/**
 * Told about the camera's motion in a 360 video: a rotation at a time, or that the motion was
 * reset (after a seek or a stream change).
 */
public interface MotionListener {
    void onMotion(long timeUs, float[] rotation);

    void onMotionReset();
}
