/*
 * Two read-only queries. RendererBase implements this interface and leaves both methods to its
 * subclasses.
 */
package unnamed;

/**
 * Renders the samples of one track type: its name for error reports, and whether it has rendered
 * all of its stream.
 */
public interface Renderer {
    String getName();

    boolean isEnded();
}
