/*
 * Wraps a SparseBooleanArray of flags that the builder fills; contains and size read it.
 * Builder.add throws once build has run, so the builder cannot change a set it has already handed
 * out. equals and hashCode compare the key arrays, which SparseBooleanArray keeps in ascending
 * order, so the order in which flags were added does not matter.
 */
package com.lormetix.adn.player;

import android.util.SparseBooleanArray;

import java.util.Arrays;

/**
 * A set of small int flags (the commands a player offers), built once; equal when the same flags
 * are set.
 */
public final class FlagSetHolderHolder {
    public final SparseBooleanArray flags;

    public FlagSetHolderHolder(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        // An absent flag reads as false, the SparseBooleanArray default.
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }

    /**
     * Keys come out ascending: flags added as 5, 2, 9 give [2, 5, 9], so sets built in different
     * orders compare equal.
     */
    private int[] sorted() {
        int[] keys = new int[flags.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = flags.keyAt(i);
        }
        return keys;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FlagSetHolderHolder && Arrays.equals(sorted(), ((FlagSetHolderHolder) obj).sorted());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(sorted());
    }

    public static final class FlagSetHolderHolderBuilder {
        private final SparseBooleanArray flags = new SparseBooleanArray();
        private boolean built;

        public FlagSetHolderHolderBuilder add(int flag) {
            if (built) {
                throw new IllegalStateException("already built");
            }
            // Appending a lower or duplicate key still ends up in sorted place, and a duplicate
            // overwrites, so size counts distinct flags.
            flags.append(flag, true);
            return this;
        }

        public FlagSetHolderHolderBuilder addIf(int flag, boolean condition) {
            return condition ? add(flag) : this;
        }

        public FlagSetHolderHolderBuilder addAll(int... flagsToAdd) {
            for (int flag : flagsToAdd) {
                add(flag);
            }
            return this;
        }

        public FlagSetHolderHolderBuilder addAll(FlagSetHolderHolder set) {
            for (int i = 0; i < set.flags.size(); i++) {
                add(set.flags.keyAt(i));
            }
            return this;
        }

        public FlagSetHolderHolder build() {
            // The set keeps this same array, and the flag blocks any further add that would change
            // it.
            built = true;
            return new FlagSetHolderHolder(flags);
        }
    }
}
