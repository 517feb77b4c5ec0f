/*
 * Parses the bytes of one MP4 WebVTT sample into cues and hands them to blockSink as a single
 * CueGroup. The reused ParsableByteArray is reset to the given range on each call and then walked
 * box by box. Each vttc box becomes one cue built from its settings and payload child boxes, and
 * any other top-level box is skipped whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttDecoder implements BufferedEncoder {
    // box types 'vttc', 'sttg' and 'payl'
    private static final int TYPE_vttc = 1987343459;
    private static final int TYPE_sttg = 1937011815;
    private static final int TYPE_payl = 1885436268;

    /**
     * Reused across calls and rewound by each encodeInto, so it keeps no state between samples,
     * but two calls must not run at once.
     */
    public final ParsableByteArray buffer;

    public Mp4WebvttDecoder() {
        buffer = new ParsableByteArray();
    }

    @Override
    public final void encodeInto(byte[] bytes, int offset, int length, EncodingFormat format, BlockSink blockSink) {
        // The limit is set to offset + length and the position to offset, so bytesLeft starts at
        // length and only the given range is read.
        buffer.reset(bytes, offset + length);
        buffer.setPosition(offset);

        ArrayList<Cue> cuesList = new ArrayList<Cue>();

        while (buffer.bytesLeft() > 0) {
            Assertions.check(
                    "Incomplete Mp4Webvtt Top Level box header found.",
                    buffer.bytesLeft() >= 8
            );

            // boxSize includes its own 8-byte header, so 8 is taken off before the body is walked.
            int boxSize = buffer.readInt();
            int boxType = buffer.readInt();
            if (boxType == TYPE_vttc) {
                CharSequence cueText = null;

                CueTextBuilder currentBuilder = null;

                boxSize -= 8;

                while (boxSize > 0) {
                    Assertions.check(
                            "Incomplete vtt cue box header found.",
                            boxSize >= 8
                    );

                    int innerBoxSize = buffer.readInt();
                    int innerBoxType = buffer.readInt();
                    boxSize -= 8;

                    // Example: a vttc box of size 40 holding one payl box of size 32 drops to 32
                    // after its header and to 24 after the inner header. cueTextSize is then 24,
                    // which brings it to 0 and ends the loop.
                    int cueTextSize = innerBoxSize - 8;

                    final byte[] payload = buffer.data;
                    final int currentOffset = buffer.position;

                    int unused0 = productVersion.value;
                    // Every child body is decoded as text, including child types that are then
                    // ignored.
                    final String text = new String(payload, currentOffset, cueTextSize, Charsets.TEXT);

                    buffer.skipBytes(cueTextSize);
                    boxSize -= cueTextSize;

                    // If a cue holds several sttg boxes the last one wins, and the same holds for
                    // payl and the text.
                    if (innerBoxType == TYPE_sttg) {
                        CueBuilder betterCueBuilder = new CueBuilder();
                        CueParser.parseCueSettings(text, betterCueBuilder);
                        currentBuilder = betterCueBuilder.toTextBuilder();
                    } else if (innerBoxType == TYPE_payl) {
                        cueText = CueParser.parseCueText(null, text.trim(), Collections.EMPTY_LIST);
                    }
                }

                if (cueText == null) {
                    // no payload box: the cue gets empty text
                    cueText = "";
                }

                Cue currentCue;
                // Without a settings box the cue takes a fresh CueBuilder's defaults.
                if (currentBuilder != null) {
                    currentBuilder.text = cueText;
                    currentCue = currentBuilder.build();
                } else {
                    Pattern unusedPattern = CueParser.CUE_PATTERN;
                    CueBuilder emptyBuilder = new CueBuilder();
                    emptyBuilder.text = cueText;
                    currentCue = emptyBuilder.toTextBuilder().build();
                }

                cuesList.add(currentCue);
            } else {
                // For a non-vttc box, boxSize - 8 body bytes are skipped; a 16-byte box skips 8.
                boxSize -= 8;
                buffer.skipBytes(boxSize);
            }
        }

        // This still runs when no vttc box was found, and then it sends an empty CueGroup.
        blockSink.accept(new CueGroup(cuesList, -9223372036854775807L, -9223372036854775807L));
    }
}
