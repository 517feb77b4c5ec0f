/*
 * Pairs a kind with the shared Data Matrix loop for modes that give three values per group. encode
 * buffers each character's values and writes every full triplet as two codewords. At the message
 * end it trims the buffer so finish can close the mode within the symbol's capacity. A separate
 * static lookup maps share content classes to feature constants.
 */
package unnamed;

/**
 * The companion of a plugin of one kind: the plugin it makes is picked by the kind. It also names
 * the key under which a config snapshot keeps the target id that SwitchCallback's case 10 writes.
 * It is also the base of the Data Matrix Text and X12 encoders (TextX12Encoder): values of three
 * per character group, packed two codewords a triplet.
 */
public class ConfigKeys {
    /** The hook key under which a plugin's body registers its state check. */
    public static final Object STATE_KEY = new Object();

    /** The snapshot key of the target id. */
    public static final Object KEY = new Object();

    /**
     * Applies the target id, already written under KEY, to the snapshot's owner. What that step
     * does nothing in the project describes, so it does nothing.
     */
    public static void apply(ConfigSnapshot snapshot, String targetId) {
    }

    /**
     * Read by callers; none of this class's own methods reads it.
     */
    public final int kind;

    public ConfigKeys(int kind) {
        this.kind = kind;
    }

    /** The encodation mode; each encoder gives its own. */
    public int getChunkLength() {
        throw new UnsupportedOperationException("only TextX12Encoder encodes");
    }

    /** Appends the values of c and returns how many it appended; each encoder gives its own. */
    public int encodeChar(char c, StringBuilder sb) {
        // On a plain ConfigKeys, encode throws here at its first character, before any codeword is
        // written.
        throw new UnsupportedOperationException("only TextX12Encoder encodes");
    }

    /**
     * Encodes from the context's position while the look-ahead keeps this mode; at the end of the
     * message it gives back the characters whose values would leave a lone value in the last group.
     */
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasRemaining()) {
            char c = context.nextChar();
            context.pos++;
            int lastCharSize = encodeChar(c, buffer);
            // Only whole triplets count: 4 codewords already written and 7 buffered values give 4
            // + 2*2 = 8, and the odd value waits for its group.
            int codewordCount = context.codewords.length() + (buffer.length() / 3) * 2;
            context.truncate(codewordCount);
            // What the symbol still holds after the counted codewords: a capacity of 10 with 8
            // counted leaves 2.
            int available = context.symbolInfo.dataCapacity - codewordCount;
            // At the end, the buffer's tail is cut back until finish can write it. A pair of
            // values stays only when exactly two codewords are free. A lone value stays only when
            // one codeword is free and the last character took at most three values.
            if (!context.hasRemaining()) {
                StringBuilder removed = new StringBuilder();
                if (buffer.length() % 3 == 2 && available != 2) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                while (buffer.length() % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                break;
            }
            // The mode can end only on a triplet boundary, so no value is left half-packed; it
            // ends when countChars over the next chunk does not report a full chunk.
            if (buffer.length() % 3 == 0 && EncoderUtils.countChars(context.text, context.pos, getChunkLength()) != getChunkLength()) {
                // Back to ASCII, which latches to the mode the look-ahead picked.
                context.state = 0;
                break;
            }
        }
        finish(context, buffer);
    }

    private int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int count = buffer.length();
        // Drops the last character's values: a buffer of 5 with lastCharSize 2 keeps 3.
        buffer.delete(count - lastCharSize, count);
        // Stepping pos back leaves that character to be encoded again after this mode ends.
        context.pos--;
        // Encoding into the scratch builder only measures a value count; buffer is not touched.
        int size = encodeChar(context.nextChar(), removed);
        // The symbol may shrink again.
        context.symbolInfo = null;
        return size;
    }

    /** Writes the first three values of sb as two codewords and takes them off sb. */
    public static void flushChunk(EncoderContext context, StringBuilder sb) {
        // Values 5, 10, 20 give 8000 + 400 + 20 + 1 = 8421, written as 32 and 229. The largest
        // values, 39, 39, 39, give 64000 = 250*256, so both codewords fit in a byte.
        int v = 1600 * sb.charAt(0) + 40 * sb.charAt(1) + sb.charAt(2) + 1;
        context.append((char) (v / 256));
        context.append((char) (v % 256));
        sb.delete(0, 3);
    }

    /**
     * Writes the buffered values at the end of this mode: a last group of two is padded with a
     * shift value, and the mode is left with the unlatch codeword (254) while characters remain
     * or, after a whole last triplet, while the symbol still has room; back to ASCII in every case.
     */
    public void finish(EncoderContext context, StringBuilder sb) {
        // Counts only whole triplets: 8 buffered values give 4 codewords with a rest of 2.
        int unwritten = (sb.length() / 3) * 2;
        int rest = sb.length() % 3;
        int codewordCount = context.codewords.length() + unwritten;
        context.truncate(codewordCount);
        int available = context.symbolInfo.dataCapacity - codewordCount;
        if (rest == 2) {
            // The padding value completes the last group: 8 values become 9, three triplets,
            // written as six codewords.
            sb.append((char) 0);
            while (sb.length() >= 3) {
                flushChunk(context, sb);
            }
            if (context.hasRemaining()) {
                context.append((char) 254);
            }
        } else if (available == 1 && rest == 1) {
            while (sb.length() >= 3) {
                flushChunk(context, sb);
            }
            if (context.hasRemaining()) {
                context.append((char) 254);
            }
            // The last character is encoded again in ASCII.
            context.pos--;
        } else if (rest == 0) {
            while (sb.length() >= 3) {
                flushChunk(context, sb);
            }
            // When the message and the symbol's capacity end together, the unlatch codeword is
            // left out.
            if (available > 0 || context.hasRemaining()) {
                context.append((char) 254);
            }
        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        // Every branch that returns leaves the context in ASCII, so the next step starts from
        // there.
        context.state = 0;
    }

    /** The native dialog features that share content needs, one for each kind of content. */
    public enum ShareFeature implements com.facebook.internal.l {
        /**
         * One constant for each content class that getFeature checks.
         */
        LINK,
        PHOTOS,
        CAMERA_EFFECT,
        STORY
    }

    /** The native dialog feature that shares content of the class; null when no native dialog shares it. */
    public static com.facebook.internal.l getFeature(Class contentClass) {
        // The checks run in order with isAssignableFrom, so a subclass maps to its parent's
        // feature and the first match wins.
        if (com.facebook.share.model.ShareLinkContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.LINK;
        }
        if (com.facebook.share.model.SharePhotoContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.PHOTOS;
        }
        if (com.facebook.share.model.ShareCameraEffectContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.CAMERA_EFFECT;
        }
        if (com.facebook.share.model.ShareStoryContent.class.isAssignableFrom(contentClass)) {
            return ShareFeature.STORY;
        }
        return null;
    }
}
