/*
 * Reads one emoji's entry in place from an offset-based table layout. It follows relative int
 * offsets from the repository's root table to the entry's own table, and then to one of the
 * entry's codepoints.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * One emoji of a font's metadata table: the index-th entry of the table's emoji vector (field
 * slot 6) that the repository holds, read in place from the table's buffer.
 */
public final class EmojiMetadata {
    public final RemoteConfigManager repo;
    public final int index;

    public EmojiMetadata(RemoteConfigManager repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The entry's own table: the vector element's relative offset leads to its root and vtable. */
    public Mp4Metadata item() {
        Mp4Metadata list = (Mp4Metadata) repo.owner;
        ByteBuffer buffer = list.buffer;
        int field = list.position + list.fieldOffset(6);
        int vector = field + buffer.getInt(field);
        // A vector holds a 4-byte length followed by 4-byte offsets, so for index 2 the slot is at
        // vector + 4 + 8 = vector + 12.
        int element = vector + 4 + index * 4;
        Mp4Metadata item = new Mp4Metadata();
        item.buffer = buffer;
        item.position = element + buffer.getInt(element);
        // The int stored at the table's start is subtracted from that position to reach its
        // vtable, whose first short gives the vtable's size.
        item.vtableStart = item.position - buffer.getInt(item.position);
        item.vtableSize = buffer.getShort(item.vtableStart);
        return item;
    }

    /** The i-th codepoint of the entry's codepoint vector (field slot 16). */
    public int codepointAt(int i) {
        Mp4Metadata item = item();
        ByteBuffer buffer = item.buffer;
        int field = item.position + item.fieldOffset(16);
        int vector = field + buffer.getInt(field);
        // The codepoint vector uses the same layout, so for i = 1 the read is at vector + 8.
        return buffer.getInt(vector + 4 + i * 4);
    }
}
