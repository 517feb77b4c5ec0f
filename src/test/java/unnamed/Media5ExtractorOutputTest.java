package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

import org.junit.Test;

/** The discarding track output (helper media5): it reads sample data in 4096-byte steps and throws it away. */
public class Media5ExtractorOutputTest {
    private static ExtractorInput inputOf(int size) {
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[size]);
        return (buffer, offset, length) -> stream.read(buffer, offset, length);
    }

    @Test
    public void sampleDataIsReadAtMost4096BytesAtATimeUntilTheEnd() {
        DiscardingExtractorOutput output = new DiscardingExtractorOutput();
        ExtractorInput input = inputOf(5000);
        assertEquals(4096, output.sampleData(input, 10_000, true));
        assertEquals(904, output.sampleData(input, 10_000, true));
        assertEquals(-1, output.sampleData(input, 10_000, true));
        ByteArrayReader data = new ByteArrayReader(new byte[16]);
        output.sampleBytes(10, data);
        assertEquals(10, data.position);
    }

    @Test(expected = EOFException.class)
    public void theEndOfTheInputIsAnErrorWhenNotAllowed() throws Exception {
        new DiscardingExtractorOutput().sampleData(inputOf(0), 1, false);
    }
}
