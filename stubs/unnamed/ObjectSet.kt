// Stands in for Compose's (androidx.collection's) MutableScatterSet: an open-addressing set whose
// slots are described by one control byte each, eight to a metadata word. A byte below 0x80 marks
// an occupied slot (it holds the low seven bits of the element's hash), 0x80 an empty one; one
// 0xFF byte after the last slot ends the table. Callers scan the slots through the metadata.
package unnamed

class ObjectSet<E> {
    @JvmField var elements: Array<Any?> = arrayOfNulls(7)
    @JvmField var metadata: LongArray = emptyMetadata(7)
    @JvmField var size: Int = 0

    /** Adds [element]; false when it was already in the set. */
    fun add(element: E): Boolean {
        val before = size
        // The slot is found first: finding it may grow the table, which replaces the array.
        val index = findInsertIndex(element)
        elements[index] = element
        return size != before
    }

    /**
     * The slot that holds [element], or the slot it is given: a new element's slot is marked
     * occupied and counted, so the caller only has to store the element there.
     */
    fun findInsertIndex(element: Any?): Int {
        val hash = element.hashCode()
        val capacity = elements.size
        var index = Math.floorMod(hash ushr 7, capacity)
        while (true) {
            val control = controlAt(index)
            if (control == EMPTY) break
            if (elements[index] == element) return index
            index = (index + 1) % capacity
        }
        // One slot always stays empty, so a search for an absent element ends.
        if (size + 1 >= capacity) {
            grow()
            return findInsertIndex(element)
        }
        setControl(index, (hash and 0x7f).toLong())
        size++
        return index
    }

    private fun grow() {
        val old = elements
        val oldMetadata = metadata
        val capacity = old.size * 2 + 1
        elements = arrayOfNulls(capacity)
        metadata = emptyMetadata(capacity)
        size = 0
        for (i in old.indices) {
            if (((oldMetadata[i shr 3] ushr ((i and 7) shl 3)) and 0xffL) < 0x80L) {
                val index = findInsertIndex(old[i])
                elements[index] = old[i]
            }
        }
    }

    private fun controlAt(index: Int): Long = (metadata[index shr 3] ushr ((index and 7) shl 3)) and 0xffL

    private fun setControl(index: Int, control: Long) {
        val shift = (index and 7) shl 3
        metadata[index shr 3] = (metadata[index shr 3] and (0xffL shl shift).inv()) or (control shl shift)
    }

    private companion object {
        const val EMPTY = 0x80L

        // Every slot empty, the end byte after the last slot, and a spare word so that the last
        // group of slots is followed by one more word, as the scans expect.
        fun emptyMetadata(capacity: Int): LongArray {
            val words = (capacity + 15) / 8
            val metadata = LongArray(words) { -0x7f7f7f7f7f7f7f80L }
            val shift = (capacity and 7) shl 3
            metadata[capacity shr 3] = metadata[capacity shr 3] or (0xffL shl shift)
            return metadata
        }
    }
}
