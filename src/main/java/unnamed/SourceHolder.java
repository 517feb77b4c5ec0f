/*
 * GestureHandler implementation that only keeps a final ConfigSource reference.
 */
package unnamed;

public final class SourceHolder implements GestureHandler {
    public final ConfigSource source;

    public SourceHolder(final ConfigSource source) {
        this.source = source;
    }
}
