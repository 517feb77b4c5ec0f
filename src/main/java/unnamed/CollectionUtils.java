/*
 * Gives a size hint for an iterable: a Collection reports its own size without being walked, and
 * any other iterable yields the caller's default.
 */
package unnamed;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {}

    /** The size of a collection, or the default for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
