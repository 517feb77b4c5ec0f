/*
 * Immutably pairs a long id with its saved JSON string; the JSON is never parsed here.
 */
package unnamed;

/**
 * A stored entry: its id and the JSON text that it was saved as.
 */
public final class TextEntry {
    public final long id;
    public final String json;

    public TextEntry(long id, String json) {
        this.id = id;
        this.json = json;
    }
}
