/*
 * A data class for one row of a foreign key list, ordered by key id and then by column sequence.
 */
package unnamed

/**
 * One row of a table's foreign key list: the key's id, the column's place in the key, and the
 * column it goes from and the one it refers to. Rows sort by key, then by place.
 */
data class ForeignKeyRow(
    @JvmField val id: Int,
    @JvmField val sequence: Int,
    @JvmField val from: String,
    @JvmField val to: String,
) : Comparable<ForeignKeyRow> {
    /**
     * Example: (id 1, seq 2) sorts after (1, 0) and before (2, 0); rows with equal id and sequence
     * compare as 0 even when their columns differ.
     */
    override fun compareTo(other: ForeignKeyRow): Int =
        if (id != other.id) id.compareTo(other.id) else sequence.compareTo(other.sequence)
}
