/*
 * Byte-level helpers over a segmented buffer whose segments form a ring linked through next.
 * selectOption matches the bytes at the head against a trie of options using local positions only,
 * so nothing is consumed. readLineWithTerminator reads a line of known length and then drops its
 * terminator bytes.
 */
package unnamed;

import kotlin.text.Charsets;

public abstract class BufferUtils {
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(Charsets.UTF_8);

    // Walks the options trie over the buffer's segments. Returns the matched option index,
    // -1 when nothing matches, or -2 when the data runs out mid-match and selectTruncated is set.
    public static final int selectOption(SegmentBuffer source, SelectOptions options, boolean selectTruncated) {
        options.getClass();
        BufferSegment head = source.head;
        // A null head means there are no bytes to match: the result is -2 when truncation is
        // reported, else -1.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }

        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.trie;
        int index = 0;
        int result = -1;

        byte[] currentData = data;
        int currentPos = pos;
        int currentLimit = limit;
        BufferSegment currentSegment = head;

        DecodeLoop:
        while (true) {
            // Each node starts with two ints, a prefix count and the option index that ends here
            // or -1; a match ending here is kept in result, so a longer match that fails later
            // still returns it.
            int prefix = trie[index];
            index++;

            int trieNode = trie[index];
            index++;
            if (trieNode != -1) {
                result = trieNode;
            }

            if (currentSegment == null) {
                break;
            }

            int nextStep;
            // A negative prefix marks a scan node: its -prefix bytes must all match in order, and
            // one next-step int follows them. E.g. [-2, -1, 97, 98, 3] on bytes 97, 98 matches
            // both and reads next step 3, which is returned as option 3.
            if (prefix < 0) {
                int node = index;
                int end = node + prefix * -1;

                while (true) {
                    int b = currentData[currentPos++] & 0xFF;

                    if (b != trie[node++]) {
                        return result;
                    }

                    boolean exhausted = (node == end);

                    if (currentPos == currentLimit) {
                        currentSegment.getClass();
                        currentSegment = currentSegment.next;
                        currentSegment.getClass();

                        currentPos = currentSegment.pos;
                        currentData = currentSegment.data;
                        currentLimit = currentSegment.limit;

                        // Reaching head again means the data ran out. Running out before the scan
                        // is done exits to the truncated result; running out exactly at its end
                        // still lets the next step be taken.
                        if (currentSegment == head) {
                            currentSegment = null;

                            if (!exhausted) {
                                break DecodeLoop;
                            }
                        }
                    }

                    if (exhausted) {
                        nextStep = trie[node];
                        break;
                    }
                }

            } else {
                // A non-negative prefix marks a select node: prefix candidate bytes, then prefix
                // next-step ints in the same order. E.g. [2, -1, 97, 98, 0, 1] with byte 98
                // matches the second candidate and takes trie[3 + 2] = 1.
                int b = currentData[currentPos++] & 0xFF;
                int node = index;
                int end = node + prefix;

                while (true) {
                    // No candidate equals the byte, so the best match found so far is the answer.
                    if (node == end) {
                        return result;
                    }

                    if (b == trie[node]) {
                        nextStep = trie[node + prefix];
                        break;
                    }

                    node++;
                }
            }

            // A next step of zero or more is a finished option index; a negative one is the
            // negated trie offset of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            index = -nextStep;

            if (currentPos == currentLimit) {
                currentSegment = currentSegment.next;
                currentSegment.getClass();
                currentPos = currentSegment.pos;
                currentData = currentSegment.data;
                currentLimit = currentSegment.limit;

                if (currentSegment == head) {
                    currentSegment = null;
                }
            }
        }

        // The data ended while the trie still expected bytes.
        if (selectTruncated) {
            return -2;
        }

        return result;
    }

    /**
     * Reads limit bytes as UTF-8 and drops the one byte after them. When the last of those bytes
     * is 13 (CR), it reads one byte fewer and drops two. E.g. with limit 3 and byte 2 equal to 13,
     * it reads 2 bytes and skips 2; with limit 2 and no CR, it reads 2 and skips 1.
     */
    public static final String readLineWithTerminator(SegmentBuffer source, long limit) {
        if (limit > 0L) {
            // A limit of 0 skips the CR check: it reads an empty string and drops one byte.
            long lastByteIndex = limit - 1;
            if (source.getByte(lastByteIndex) == 13) {
                String line = source.readString(lastByteIndex, Charsets.UTF_8);
                source.skip(2L);
                return line;
            }
        }

        String fullLine = source.readString(limit, Charsets.UTF_8);
        source.skip(1L);
        return fullLine;
    }
}
