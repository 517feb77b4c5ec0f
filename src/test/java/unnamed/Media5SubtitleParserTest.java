package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Buffered subtitle parsing (helper media5): encode collects every block that a parser hands on into one result. */
public class Media5SubtitleParserTest {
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
        EncodedResult result = (EncodedResult) new LineParser().encode(0, sample, "first\nsecond".length());
        assertEquals(Arrays.asList("first", "second"), result.blocks);
    }
}
