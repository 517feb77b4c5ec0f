/*
 * all is the same instance as MigrationKeySet.all, not a copy, so an identity check against either
 * name matches.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * The key set that stands for every key of a shared preferences file in a migration
 * (PreferencesMigration), which tells it by identity.
 */
public final class MigrationKeyDefaults {
    public static final LinkedHashSet all = MigrationKeySet.all;

    private MigrationKeyDefaults() {
    }
}
