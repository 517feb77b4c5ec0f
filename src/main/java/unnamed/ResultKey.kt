/*
 * Serves as a value key whose four nullable parts together decide equality, so two instances with
 * matching parts count as the same key in hashed collections.
 */
package unnamed

class ResultKey(
    @JvmField val keyType: TypeInfo?,
    @JvmField val kind: ValueKind?,
    @JvmField val mode: LookupMode?,
    @JvmField val nullable: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ResultKey) {
            // keyType and nullable are compared with ==, while kind and mode must be the very same
            // instances.
            if (keyType == other.keyType && kind === other.kind && mode === other.mode && nullable == other.nullable) {
                return true
            }
        }
        return false
    }

    // The multipliers step over components that are always null.
    override fun hashCode(): Int {
        val keyTypeHash = (keyType?.hashCode() ?: 0) * 31
        val kindHash = (keyTypeHash + (kind?.hashCode() ?: 0)) * 887503681
        val modeHash = (kindHash + (mode?.hashCode() ?: 0)) * 961
        return (modeHash + (nullable?.hashCode() ?: 0)) * 923521
    }
}
