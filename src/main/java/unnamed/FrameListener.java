/*
 * Both callbacks take no arguments, so a listener learns only that the event happened.
 */
package unnamed;

/**
 * Hears a video renderer's output frames: the first one rendered to the surface, and each one
 * dropped.
 */
public interface FrameListener {
    void notifyFirstFrameRendered();

    void onFrameDropped();
}
