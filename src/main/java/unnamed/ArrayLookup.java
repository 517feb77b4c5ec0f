/*
 * Reads an array element, giving null instead of throwing for a negative or too-large index.
 */
package unnamed;

/**
 * Array reads that give null outside the array.
 */
public final class ArrayLookup {
    private ArrayLookup() {
    }

    public static Object getOrNull(int index, Object[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
