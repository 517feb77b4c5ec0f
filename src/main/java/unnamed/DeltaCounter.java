/*
 * Mutable counter compared by value: equality and hash depend only on count, and toString hands
 * the builder, the count and a closing parenthesis to BarcodeFormats.finish.
 */
package unnamed;

public final class DeltaCounter {
    public int count;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter deltaCounter = (DeltaCounter) obj;
        return this.count == deltaCounter.count;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Because count is mutable, changing it changes the hash, so an instance must not be
        // changed while it is stored in a hash-based collection.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeltaCounter(count=");
        return BarcodeFormats.finish(sb, this.count, ')');
    }
}
