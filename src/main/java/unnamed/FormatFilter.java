/*
 * Holds a selector and a kind code, both fixed at construction, that candidates use to filter
 * formats.
 */
package unnamed;

/**
 * The format filter that a track selector hands to its candidates: the selector, and the kind of
 * check (1 for an audio candidate).
 */
public final class FormatFilter {
    public final TrackSelectorImpl selector;
    public final int kind;

    public FormatFilter(TrackSelectorImpl selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }
}
