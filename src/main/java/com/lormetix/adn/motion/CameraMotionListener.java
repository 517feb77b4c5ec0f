/*
 * Callback that receives camera angular-velocity samples with their presentation times, plus a
 * notice when the stream position resets.
 */
package com.lormetix.adn.motion;

public interface CameraMotionListener {

    void onCameraMotion(long presentationTimeUs, float[] angularVelocity);

    void onReset();
}
