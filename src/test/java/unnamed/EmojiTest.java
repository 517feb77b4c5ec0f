/*
 * Covers two emoji pieces. RemoteConfigManager reads a flatbuffer metadata table, keeps each
 * emoji's glyph id, and files each emoji into a trie of CodepointTrieNode keyed by codepoint.
 * EmojiTextViewHelper.loadAttributes sets the view's emoji switch from the emojiCompatEnabled
 * attribute. The table helper builds the smallest buffer that holds a single emoji entry, so the
 * trie can be checked node by node.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji metadata trie and the text view's emoji switch. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A metadata table (flatbuffer layout) with one emoji: its glyph id and codepoint sequence. */
    private static Mp4Metadata table(int glyph, int... codepoints) {
        // The fixed layout uses 60 bytes, and each codepoint adds four bytes starting at offset
        // 60.
        ByteBuffer b = ByteBuffer.allocate(60 + 4 * codepoints.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort(6, (short) 4);   // root (at 8): the emoji vector field at root+4
        b.putInt(12, 4);            // -> vector at 16
        b.putInt(16, 1);            // one entry
        b.putInt(20, 24);           // -> entry table at 44
        b.putShort(24, (short) 18); // entry vtable at 24, 18 bytes
        b.putShort(28, (short) 4);  // glyph id at entry+4
        b.putShort(40, (short) 8);  // codepoints at entry+8
        b.putInt(44, 20);           // entry's vtable 20 bytes back
        b.putInt(48, glyph);
        b.putInt(52, 4);            // -> codepoint vector at 56
        b.putInt(56, codepoints.length);
        for (int i = 0; i < codepoints.length; i++) {
            b.putInt(60 + 4 * i, codepoints[i]);
        }
        // The table object is pointed at the root at offset 8, with an 8-byte vtable, to match the
        // offsets written above.
        Mp4Metadata list = new Mp4Metadata();
        list.buffer = b;
        list.position = 8;
        list.vtableSize = 8;
        return list;
    }

    @Test
    public void metadataEmojiIsPlacedInTheTrieUnderItsCodepoints() {
        RemoteConfigManager repo = new RemoteConfigManager(Typeface.DEFAULT, table(300, 0x1F44D, 0x1F3FB));
        // config holds the glyph ids, one per entry, so index 0 holds the 300 given to the only
        // entry.
        assertEquals(300, ((char[]) repo.config)[0]);
        CodepointTrieNode first = ((CodepointTrieNode) repo.cache).children.get(0x1F44D);
        // The first codepoint's node carries no data because the sequence continues. The data sits
        // on the second node, with index 0 for the first entry.
        assertNull(first.data);
        assertEquals(0, first.children.get(0x1F3FB).data.index);
    }

    @Test
    public void metadataEmojiWithoutCodepointsIsRejected() {
        // An entry whose codepoint vector is empty makes construction fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new RemoteConfigManager(Typeface.DEFAULT, table(300)));
    }

    private static boolean emojiOn(EmojiTextViewHelper helper) {
        // The switch is read through emojiHelper.payload as a TextViewHelper, whose helper reports
        // whether it is enabled.
        return ((TextViewHelper) helper.emojiHelper.payload).helper.isEnabled();
    }

    @Test
    public void emojiCompatEnabledAttributeTurnsEmojiOff() {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(new TextView(context));
        helper.loadAttributes(Robolectric.buildAttributeSet()
                .addAttribute(androidx.appcompat.R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(emojiOn(helper));
    }

    @Test
    public void emojiStaysOnWithoutTheAttribute() {
        EmojiTextViewHelper helper = new EmojiTextViewHelper(new TextView(context));
        // Emoji is turned off first, so only loadAttributes can turn it back on. An attribute set
        // without emojiCompatEnabled therefore counts as enabled instead of keeping the previous
        // value.
        helper.setEnabled(false);
        helper.loadAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(emojiOn(helper));
    }
}
