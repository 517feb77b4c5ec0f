/*
 * Builds MP4-embedded WebVTT samples by hand and checks the cues Mp4WebvttDecoder produces. It
 * then covers buffered parsing through BufferedEncoder.encode, the SubRip, tx3g and WebVTT
 * readers, and the layout rules of CueBuilder. box and cueBox write the layout the decoder reads:
 * a big-endian 32-bit size that includes the 8-byte header, a 4-character type, then the payload.
 * Results come back as an EncodedResult whose blocks hold CueGroups, each with its cues and
 * timing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subtitles: MP4-embedded WebVTT samples into cue groups, the WebVTT cue rules, a cue's layout, buffered parsing and the parsers that hand their work on to the media library's decoders. */
@RunWith(RobolectricTestRunner.class)
public class SubtitlesTest {

    /**
     * Writes one box whose size is 8 + payload length, so a 5-byte payload gives 13, written as
     * the bytes 0, 0, 0, 13 before the type.
     */
    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        int size = 8 + payload.length;
        out.write(size >>> 24);
        out.write(size >>> 16);
        out.write(size >>> 8);
        out.write(size);
        // Exactly four characters of type are written, so every type passed must be at least four
        // characters long.
        out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        out.write(payload, 0, payload.length);
    }

    /**
     * Wraps an optional sttg settings box and a payl text box inside one vttc box; null settings
     * leave the sttg box out.
     */
    private static byte[] cueBox(String settings, String text) {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        if (settings != null) {
            box(inner, "sttg", settings.getBytes(StandardCharsets.UTF_8));
        }
        box(inner, "payl", text.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "vttc", inner.toByteArray());
        return out.toByteArray();
    }

    @Test
    public void sampleDecodesEachCueBoxIntoOneGroup() {
        ByteArrayOutputStream sample = new ByteArrayOutputStream();
        byte[] first = cueBox("align:start line:10% position:20%,line-left size:50%", " <b>Hi</b> &amp; you ");
        sample.write(first, 0, first.length);
        // The empty vtte box between the cues adds no cue, so two cues come out.
        box(sample, "vtte", new byte[0]);
        byte[] second = cueBox(null, "plain");
        sample.write(second, 0, second.length);
        byte[] bytes = sample.toByteArray();

        // The whole sample is decoded at once, and all its cues share one group whose start and
        // end stay unset.
        EncodedResult result = (EncodedResult) new Mp4WebvttDecoder().encode(0, bytes, bytes.length);
        assertEquals(1, result.blocks.size());
        CueGroup group = (CueGroup) result.blocks.get(0);
        assertEquals(CueGroup.TIME_UNSET, group.startTimeUs);
        assertEquals(CueGroup.TIME_UNSET, group.endTimeUs);
        assertEquals(2, group.cues.size());

        Cue styled = (Cue) group.cues.get(0);
        // Outer spaces are trimmed, tags are removed and &amp; becomes &, which leaves 8
        // characters.
        assertEquals("Hi & you", styled.text.toString());
        StyleSpan[] bold = ((Spanned) styled.text).getSpans(0, 8, StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The bold span covers just Hi, from offset 0 to 2.
        assertEquals(0, ((Spanned) styled.text).getSpanStart(bold[0]));
        assertEquals(2, ((Spanned) styled.text).getSpanEnd(bold[0]));
        assertSame(Layout.Alignment.ALIGN_NORMAL, styled.textAlignment);
        // line:10% gives the fraction 0.1 with lineType 0, and position:20%,line-left gives 0.2
        // with anchor 0.
        assertEquals(0.1f, styled.line, 1e-6f);
        assertEquals(0, styled.lineType);
        assertEquals(0.2f, styled.position, 1e-6f);
        assertEquals(0, styled.positionAnchor);
        assertEquals(0.5f, styled.size, 1e-6f);

        Cue plain = (Cue) group.cues.get(1);
        assertEquals("plain", plain.text.toString());
        // A cue without settings gets centre alignment and position 0.5.
        assertSame(Layout.Alignment.ALIGN_CENTER, plain.textAlignment);
        assertEquals(0.5f, plain.position, 0f);
    }

    @Test
    public void truncatedBoxHeaderFails() {
        try {
            // Only 6 of the 8 header bytes are present, so reading the top-level header fails
            // before any cue is parsed.
            new Mp4WebvttDecoder().encode(0, new byte[] {0, 0, 0, 8, 'v', 't'}, 6);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Incomplete Mp4Webvtt Top Level box header found.", e.getMessage());
        }
    }

    @Test
    public void cueSettingsSkipMalformedValuesAndInnerTagsCloseWithOuterOnes() {
        // line:-2,end gives line number -2 with the end anchor; position:30 lacks % and is
        // skipped; size:80% gives 0.8; align:right gives the opposite alignment.
        byte[] bytes = cueBox("line:-2,end position:30 size:80% align:right vertical:rl",
                "<u>a<i>b</u>c<x>d</x><00:01.000>&bogus;&lt;e &gt <v Bob>f");
        EncodedResult result = (EncodedResult) new Mp4WebvttDecoder().encode(0, bytes, bytes.length);
        Cue cue = (Cue) ((CueGroup) result.blocks.get(0)).cues.get(0);

        Spanned text = (Spanned) cue.text;
        // The <x> tag, the <v Bob> tag and the timestamp are dropped, &lt; becomes <, the unknown
        // entity &bogus; is removed, and &gt without a semicolon stays as text.
        assertEquals("abcd<e &gt f", text.toString());
        UnderlineSpan[] underline = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, underline.length);
        // Closing <u> also closes the still open <i>, so both spans end at offset 2.
        assertEquals(2, text.getSpanEnd(underline[0]));
        StyleSpan[] italic = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, italic.length);
        assertEquals(1, text.getSpanStart(italic[0]));
        assertEquals(2, text.getSpanEnd(italic[0]));
        // Only the underline and italic spans exist, because the unknown tag and the voice tag add
        // none.
        assertTrue(text.getSpans(0, text.length(), Object.class).length == 2);

        assertEquals(-2.0f, cue.line, 0f);
        assertEquals(1, cue.lineType);
        assertEquals(2, cue.lineAnchor);
        assertEquals(0.8f, cue.size, 1e-6f);
        assertSame(Layout.Alignment.ALIGN_OPPOSITE, cue.textAlignment);
        // An unset position comes from the right alignment; the malformed position:30 was skipped.
        assertEquals(1.0f, cue.position, 0f);
    }

    /** A parser that hands on each line of the sample as a block. */
    private static final class LineParser implements BufferedEncoder {
        @Override
        public void encodeInto(byte[] data, int offset, int length, EncodingFormat format, BlockSink sink) {
            for (String line : new String(data, offset, length, StandardCharsets.UTF_8).split("\n")) {
                sink.accept(line);
            }
        }
    }

    @Test
    public void encodeCollectsTheBlocksFromTheStartOfTheData() {
        byte[] sample = "first\nsecond\nignored".getBytes(StandardCharsets.UTF_8);
        // The length covers only first and second, so the trailing ignored line is never read.
        EncodedResult result = (EncodedResult) new LineParser().encode(0, sample, "first\nsecond".length());
        assertEquals(Arrays.asList("first", "second"), result.blocks);
    }

    /**
     * Encodes the whole string starting at offset 0.
     */
    private static EncodedResult parse(BufferedEncoder parser, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return (EncodedResult) parser.encode(0, bytes, bytes.length);
    }

    /**
     * Returns the text of the group's first cue, cast to the media library's Cue type that these
     * readers produce.
     */
    private static String text(CueGroup group) {
        return ((com.google.android.exoplayer2.text.Cue) group.cues.get(0)).text.toString();
    }

    @Test
    public void subripCuesBecomeOneGroupPerShownSpan() {
        EncodedResult result = parse(new SubripSubtitleReader(),
                "1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2\n00:00:03,000 --> 00:00:04,000\nWorld\n");
        // The gap from 2.5 s to 3 s and the time after 4 s show nothing and give no group.
        assertEquals(2, result.blocks.size());
        CueGroup first = (CueGroup) result.blocks.get(0);
        // The times 1,000 ms and 2,500 ms give a start of 1,000,000 µs and a duration of 2,500,000
        // - 1,000,000 = 1,500,000 µs.
        assertEquals(1_000_000L, first.startTimeUs);
        assertEquals(1_500_000L, first.durationUs);
        assertEquals("Hello", text(first));
        CueGroup second = (CueGroup) result.blocks.get(1);
        assertEquals(3_000_000L, second.startTimeUs);
        assertEquals(1_000_000L, second.durationUs);
        assertEquals("World", text(second));
    }

    @Test
    public void aSpanWithNoLaterCueTimeHasNoDuration() {
        // A tx3g sample: its text length, then the text; it shows from 0 with no end.
        byte[] sample = {0, 2, 'H', 'i'};
        // No styles are passed, so the sample is read with an empty list.
        EncodedResult result = (EncodedResult) new Tx3gSubtitleReader(java.util.Collections.emptyList()).encode(0, sample, sample.length);
        CueGroup group = (CueGroup) result.blocks.get(0);
        assertEquals(0L, group.startTimeUs);
        // With no later cue time, the duration stays TIME_UNSET.
        assertEquals(CueGroup.TIME_UNSET, group.durationUs);
        assertEquals("Hi", text(group));
    }

    @Test
    public void webvttIsKind27OfTheRepositoryClass() {
        // The WebVTT reader turns 00:00.500 into 500,000 µs.
        EncodedResult result = parse(new DataMigrationRepository(27), "WEBVTT\n\n00:00.500 --> 00:01.000\nHi\n");
        assertEquals(1, result.blocks.size());
        CueGroup group = (CueGroup) result.blocks.get(0);
        assertEquals(500_000L, group.startTimeUs);
        assertEquals("Hi", text(group));
        // The request-properties kind parses nothing.
        assertThrows(UnsupportedOperationException.class, () -> parse(new DataMigrationRepository(14), "WEBVTT\n"));
    }

    @Test
    public void dataTheDecoderRejectsFailsAsAnArgument() {
        // Input without the WEBVTT header is reported as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> parse(new DataMigrationRepository(27), "not a header\n"));
    }

    @Test
    public void cueTakesPositionAnchorAndSizeFromTheAlignment() {
        CueBuilder builder = new CueBuilder();
        builder.text = "hi";
        // With only text set, alignment defaults to centre, which gives position 0.5, anchor 1 and
        // full size 1.0.
        CueSpec centred = builder.buildCue();
        assertEquals(Layout.Alignment.ALIGN_CENTER, centred.textAlignment);
        assertEquals(0.5f, centred.position, 0f);
        assertEquals(1, centred.positionAnchor);
        assertEquals(1.0f, centred.size, 0f);
        assertEquals("hi", centred.text);

        // Alignment 5 gives ALIGN_OPPOSITE with position 1.0 and anchor 2, while the explicit size
        // 0.9 is kept as given.
        builder.textAlignment = 5;
        builder.size = 0.9f;
        LegacyCueSpec end = builder.buildLegacyCue();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, end.textAlignment);
        assertEquals(1.0f, end.position, 0f);
        assertEquals(2, end.positionAnchor);
        assertEquals(0.9f, end.size, 0f);
    }

    @Test
    public void cueSizeIsCappedByTheRoomTheAnchorLeaves() {
        CueBuilder builder = new CueBuilder();
        builder.position = 0.8f;
        // With the default middle anchor at 0.8 the cue can reach 1 - 0.8 = 0.2 on each side, so
        // its size is capped at 0.4.
        assertEquals(0.4f, builder.buildCue().size, 1e-6f);
        builder.positionAnchor = 0;
        // With anchor 0 the cue only reaches towards 1, which caps its size at 1 - 0.8 = 0.2.
        assertEquals(0.2f, builder.buildCue().size, 1e-6f);
        builder.line = 3.0f;
        builder.lineType = 0;
        // A fractional line type clamps 3.0 down to 1.0.
        assertEquals(1.0f, builder.buildCue().line, 0f);
        // An anchor value the builder does not handle fails the build, with the value itself as
        // the message.
        builder.positionAnchor = 7;
        try {
            builder.buildCue();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("7", e.getMessage());
        }
    }
}
