/*
 * Value key built from a precomputed hash, a byte array, an offset and a position. Two keys are
 * equal only when all four parts match, and the arrays are compared by content rather than by
 * identity.
 */
package unnamed;

import java.util.Arrays;

public final class CacheKey
{
    public final byte[] bytes;
    public final int hash;
    public final int offset;
    public final int position;
    
    public CacheKey(final int hash, final byte[] bytes, final int offset, final int position) {
        this.hash = hash;
        this.bytes = bytes;
        this.offset = offset;
        this.position = position;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CacheKey.class != o.getClass()) {
            return false;
        }
        final CacheKey cacheKey = (CacheKey)o;
        return hash == cacheKey.hash && offset == cacheKey.offset && position == cacheKey.position && Arrays.equals(bytes, cacheKey.bytes);
    }
    
    @Override
    public final int hashCode() {
        // Folds the four parts in field order with multiplier 31, so it covers the same fields
        // that equals checks.
        return ((hash * 31 + Arrays.hashCode(bytes)) * 31 + offset) * 31 + position;
    }
}
