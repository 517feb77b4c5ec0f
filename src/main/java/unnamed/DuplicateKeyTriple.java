/*
 * Holds one key and two conflicting values, and builds the error reporting them; for key a with 1
 * and 2 the message reads "Multiple entries with same key: a=1 and a=2".
 */
package unnamed;

public final class DuplicateKeyTriple {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyTriple(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + firstValue + " and " + key + "=" + secondValue);
    }
}
