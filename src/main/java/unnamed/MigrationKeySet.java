/*
 * all is a public, empty LinkedHashSet. It stands for every key only by identity, so an equal set
 * built elsewhere does not match.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * The key set that stands for every key of a shared preferences file in a data store's run check
 * (KeySetPredicate), which tells it by identity.
 */
public final class MigrationKeySet {
    public static final LinkedHashSet all = new LinkedHashSet();

    private MigrationKeySet() {
    }
}
