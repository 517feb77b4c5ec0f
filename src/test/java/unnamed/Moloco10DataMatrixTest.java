package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The Data Matrix Text and X12 encoders over their C40 base. */
public class Moloco10DataMatrixTest {

    @Test
    public void textPacksThreeLowercaseLettersIntoTwoCodewordsAndUnlatchesWhileTheSymbolHasRoom() {
        EncoderContext context = new EncoderContext("abc");
        new TextX12Encoder(0).encode(context);
        // a, b and c are the values 14, 15 and 16: 1600 * 14 + 40 * 15 + 16 + 1 = 23017 = 0x59E9.
        assertEquals("\u0059\u00e9\u00fe", context.codewords.toString());
        assertEquals(3, context.pos);
        assertEquals(0, context.state);
    }

    @Test
    public void x12PacksATripletLeavesTheRestToAsciiAndRejectsLowercase() {
        EncoderContext context = new EncoderContext("ABC>");
        new TextX12Encoder(1).encode(context);
        // The symbol holds one more codeword, exactly what the last character needs: no unlatch.
        assertEquals("\u0059\u00e9", context.codewords.toString());
        assertEquals(3, context.pos);
        assertEquals(0, context.state);
        try {
            new TextX12Encoder(1).encode(new EncoderContext("a"));
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Illegal character"));
        }
    }
}
