package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.text.Cue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subtitle parsers (helper resource7) that hand their work on to the media library's decoders. */
@RunWith(RobolectricTestRunner.class)
public class Resource7SubtitleParsersTest {

    private static EncodedResult parse(BufferedEncoder parser, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return (EncodedResult) parser.encode(0, bytes, bytes.length);
    }

    private static String text(CueGroup group) {
        return ((Cue) group.cues.get(0)).text.toString();
    }

    @Test
    public void subripCuesBecomeOneGroupPerShownSpan() {
        EncodedResult result = parse(new SubripSubtitleReader(),
                "1\n00:00:01,000 --> 00:00:02,500\nHello\n\n2\n00:00:03,000 --> 00:00:04,000\nWorld\n");
        // The gap from 2.5 s to 3 s and the time after 4 s show nothing and give no group.
        assertEquals(2, result.blocks.size());
        CueGroup first = (CueGroup) result.blocks.get(0);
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
        EncodedResult result = (EncodedResult) new Tx3gSubtitleReader(java.util.Collections.emptyList()).encode(0, sample, sample.length);
        CueGroup group = (CueGroup) result.blocks.get(0);
        assertEquals(0L, group.startTimeUs);
        assertEquals(CueGroup.TIME_UNSET, group.durationUs);
        assertEquals("Hi", text(group));
    }

    @Test
    public void webvttIsKind27OfTheRepositoryClass() {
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
        assertThrows(IllegalArgumentException.class, () -> parse(new DataMigrationRepository(27), "not a header\n"));
    }
}
