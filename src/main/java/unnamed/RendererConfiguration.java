package unnamed;

/**
 * The settings that the player hands a renderer when it enables it.
 */
public final class RendererConfiguration {
}
