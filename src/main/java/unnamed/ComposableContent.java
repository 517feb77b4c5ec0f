/*
 * A single method with no return, so a restart lambda can call it directly.
 */
package unnamed;

/**
 * A composable that composes the content that it is handed; a restart lambda calls it again with
 * the group's changed flags.
 */
public interface ComposableContent {
    void render(Object content, ComposerHandle composer, int changed);
}
