/*
 * The constructor keeps its three arguments as plain objects, and save only records the text in
 * memory; nothing here writes preferences.
 */
package unnamed;

import android.content.Context;

/**
 * Where the messaging SDK's variables are persisted: the diffs as saved text, the A/B variables
 * encoded by its analytics config into the account's preferences.
 */
public final class VariablesRepository {
    public final Object analytics;
    public final Object context;
    public final Object key;
    /**
     * Null until the first save, and each save replaces the previous text.
     */
    public String savedDiffs;

    public VariablesRepository(AnalyticsConfig analytics, Context context, String key) {
        this.analytics = analytics;
        this.context = context;
        this.key = key;
    }

    /** Keeps the diffs' JSON text. */
    public void save(String diffsJson) {
        this.savedDiffs = diffsJson;
    }
}
