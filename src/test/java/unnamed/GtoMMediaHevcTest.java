package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

/** The hvcC box parse: NAL units, length size, profile and level, pixel aspect ratio. */
public class GtoMMediaHevcTest {
    /** Writes bits most significant first, with Exp-Golomb codes. */
    static final class BitWriter {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int current;
        int count;

        BitWriter bits(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                current = (current << 1) | (int) ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        BitWriter ue(int value) {
            int code = value + 1;
            int width = 32 - Integer.numberOfLeadingZeros(code);
            return bits(0, width - 1).bits(code, width);
        }

        /** The RBSP with its stop bit, and 03 put in after each 00 00 that a byte up to 03 follows. */
        byte[] escaped() {
            bits(1, 1);
            while (count != 0) {
                bits(0, 1);
            }
            ByteArrayOutputStream escaped = new ByteArrayOutputStream();
            int zeros = 0;
            for (byte b : out.toByteArray()) {
                if (zeros >= 2 && (b & 0xFF) <= 3) {
                    escaped.write(3);
                    zeros = 0;
                }
                escaped.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return escaped.toByteArray();
        }
    }

    /** A Main profile, level 3.1 SPS of 1280x720 with a 4:3 pixel aspect ratio. */
    static byte[] sps() {
        BitWriter w = new BitWriter();
        w.bits(0x4201, 16); // NAL header, type 33
        w.bits(0, 4).bits(0, 3).bits(1, 1);
        w.bits(0, 2).bits(0, 1).bits(1, 5).bits(0x60000000L, 32);
        w.bits(0xB0, 8).bits(0, 40).bits(93, 8);
        w.ue(0).ue(1).ue(1280).ue(720).bits(0, 1);
        w.ue(0).ue(0).ue(4).bits(1, 1).ue(4).ue(0).ue(0);
        w.ue(0).ue(1).ue(0).ue(3).ue(0).ue(0);
        w.bits(0, 1).bits(0, 1).bits(1, 1).bits(0, 1);
        w.ue(0).bits(0, 1).bits(1, 1).bits(1, 1);
        w.bits(1, 1).bits(1, 1).bits(255, 8).bits(4, 16).bits(3, 16);
        return w.escaped();
    }

    static byte[] hvcC(byte[]... units) {
        ByteArrayOutputStream box = new ByteArrayOutputStream();
        box.writeBytes(new byte[21]);
        box.write(0xFF); // length size minus one: 3
        box.write(units.length);
        for (byte[] unit : units) {
            box.write(((unit[0] & 0xFF) >> 1) | 0x80); // completeness bit and the unit's type
            box.write(0);
            box.write(1);
            box.write(unit.length >> 8);
            box.write(unit.length & 0xFF);
            box.writeBytes(unit);
        }
        return box.toByteArray();
    }

    @Test
    public void hvcCGivesStartCodedUnitsProfileAndAspectRatio() throws Exception {
        byte[] vps = {0x40, 0x01, 0x0C, 0x01};
        byte[] sps = sps();
        HevcConfig config = HevcConfig.parse(new ByteArrayReader(hvcC(vps, sps)));

        assertEquals(4, config.nalUnitLengthFieldLength);
        assertEquals("hvc1.1.6.L93.B0", config.codecs);
        assertEquals(4f / 3f, config.pixelWidthHeightRatio, 1e-6f);
        ByteArrayOutputStream csd = new ByteArrayOutputStream();
        csd.writeBytes(BufferUtil.NAL_START_CODE);
        csd.writeBytes(vps);
        csd.writeBytes(BufferUtil.NAL_START_CODE);
        csd.writeBytes(sps);
        assertArrayEquals(csd.toByteArray(), config.initializationData.get(0));
    }

    @Test
    public void hvcCWithoutUnitsHasNoDataAndNoCodecs() throws Exception {
        HevcConfig config = HevcConfig.parse(new ByteArrayReader(hvcC()));
        assertTrue(config.initializationData.isEmpty());
        assertNull(config.codecs);
        assertEquals(1f, config.pixelWidthHeightRatio, 0f);
    }

    @Test
    public void truncatedHvcCIsAMalformedContainer() {
        byte[] box = hvcC(new byte[] {0x40, 0x01, 0x0C, 0x01});
        byte[] truncated = java.util.Arrays.copyOf(box, box.length - 2);
        try {
            HevcConfig.parse(new ByteArrayReader(truncated));
            fail();
        } catch (MediaParseException e) {
            assertTrue(e.contentIsMalformed);
            assertEquals("Error parsing HEVC config", e.getMessage());
        }
    }
}
