/*
 * Both methods default to doing nothing. An implementation overrides only the events it needs and
 * ignores the rest.
 */
package unnamed;

/**
 * Hears a renderer's events as its event dispatcher posts them on the dispatcher's handler: an
 * audio sink's error, and the first frame that a video renderer rendered to its output.
 */
public interface RendererEventListener {
    default void onAudioSinkError(Exception audioSinkError) {
    }

    /** output is the surface the frame went to; renderTimeMs the elapsed realtime it was rendered at. */
    default void onRenderedFirstFrame(Object output, long renderTimeMs) {
    }
}
