/*
 * Produces a SearchResult for a timeline and a period uid; prepare does nothing by default.
 */
package unnamed;

public interface ValueProducer {
    default void prepare() {}

    SearchResult produce(Timeline timeline, long periodUid);
}
