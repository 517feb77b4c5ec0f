/*
 * Holds a store supplier for keyed reads; the store is fetched through the supplier instead of
 * being kept.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads entries by key from the store that its provider gives, each read in the way its value
 * type names (SwitchCallback case 7).
 */
public final class EntryReader {
    public final Function0 storeProvider;

    public EntryReader(Function0 storeProvider) {
        this.storeProvider = storeProvider;
    }
}
