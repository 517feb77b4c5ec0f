/*
 * Reads the profile, tier, level, compatibility and constraint fields and the pixel aspect ratio
 * out of an H.265 sequence parameter set. parseSps first copies the payload without emulation
 * prevention bytes through unescape, then walks it with a Bits reader. Every field between the
 * profile data and the VUI aspect ratio must be consumed, because each later field's place depends
 * on the earlier ones. skipScalingList and skipShortTermRefPicSets consume the variable-length
 * parts for the same reason.
 */
package unnamed;

import java.util.Arrays;

/**
 * NAL unit helpers: the start code and the parse of an H.265 sequence parameter set.
 */
public final class BufferUtil {
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};

    /** Pixel aspect ratios of aspect_ratio_idc 0 (unspecified, taken as square) to 16. */
    private static final float[] ASPECT_RATIO_IDC_VALUES = {
        1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f, 40f / 33f, 24f / 11f, 20f / 11f, 32f / 11f,
        80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f, 160f / 99f, 4f / 3f, 3f / 2f, 2f
    };
    private static final int EXTENDED_SAR = 255;

    private BufferUtil() {
    }

    /**
     * Parses the H.265 SPS NAL unit in data from offset (its two-byte header) to limit. Emulation
     * prevention bytes (00 00 03) are dropped before the fields are read.
     */
    public static SpsData parseSps(int offset, byte[] data, int limit) {
        // offset + 2 steps over the header so the first bit read is sps_video_parameter_set_id; a
        // payload shorter than the fields it declares throws from Bits.
        Bits bits = new Bits(unescape(data, offset + 2, limit));
        bits.skip(4); // sps_video_parameter_set_id
        int maxSubLayersMinus1 = bits.read(3);
        bits.skip(1); // sps_temporal_id_nesting_flag

        int profileSpace = bits.read(2);
        boolean tierFlag = bits.flag();
        int profileIdc = bits.read(5);
        int compatibilityFlags = 0;
        // The first flag read sets bit 0, so a stream whose first two flags are 0 then 1 gives 2.
        for (int i = 0; i < 32; i++) {
            if (bits.flag()) {
                compatibilityFlags |= 1 << i;
            }
        }
        int[] constraintBytes = new int[6];
        for (int i = 0; i < constraintBytes.length; i++) {
            constraintBytes[i] = bits.read(8);
        }
        int levelIdc = bits.read(8);
        // The sub-layer profile and level fields come after all the per-sub-layer flags and the
        // reserved bits, so their sizes are summed here and skipped only after the reserved bits.
        // With maxSubLayersMinus1 = 2 and both flags set for both sub-layers, subLayerBits is 2 ×
        // 96 = 192 and 2 × 6 = 12 reserved bits are skipped first.
        int subLayerBits = 0;
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            if (bits.flag()) {
                subLayerBits += 88; // sub_layer profile fields
            }
            if (bits.flag()) {
                subLayerBits += 8; // sub_layer_level_idc
            }
        }
        if (maxSubLayersMinus1 > 0) {
            bits.skip(2 * (8 - maxSubLayersMinus1)); // reserved_zero_2bits
        }
        bits.skip(subLayerBits);

        bits.ue(); // sps_seq_parameter_set_id
        if (bits.ue() == 3) { // chroma_format_idc
            bits.skip(1); // separate_colour_plane_flag
        }
        bits.ue(); // pic_width_in_luma_samples
        bits.ue(); // pic_height_in_luma_samples
        if (bits.flag()) { // conformance_window_flag
            bits.ue();
            bits.ue();
            bits.ue();
            bits.ue();
        }
        bits.ue(); // bit_depth_luma_minus8
        bits.ue(); // bit_depth_chroma_minus8
        // Kept because the long-term reference entries further down are this value plus 4 bits
        // wide.
        int log2MaxPicOrderCntLsbMinus4 = bits.ue();
        boolean subLayerOrderingInfo = bits.flag();
        // Without per-sub-layer info the loop runs once, for index maxSubLayersMinus1 only.
        for (int i = subLayerOrderingInfo ? 0 : maxSubLayersMinus1; i <= maxSubLayersMinus1; i++) {
            bits.ue(); // sps_max_dec_pic_buffering_minus1
            bits.ue(); // sps_max_num_reorder_pics
            bits.ue(); // sps_max_latency_increase_plus1
        }
        for (int i = 0; i < 6; i++) {
            bits.ue(); // coding and transform block sizes, transform hierarchy depths
        }
        // && short-circuits, so the second flag is read only when the first is set, as the
        // bitstream carries it only then.
        if (bits.flag() && bits.flag()) { // scaling_list_enabled_flag, sps_scaling_list_data_present_flag
            skipScalingList(bits);
        }
        bits.skip(2); // amp_enabled_flag, sample_adaptive_offset_enabled_flag
        if (bits.flag()) { // pcm_enabled_flag
            bits.skip(8); // pcm sample bit depths
            bits.ue();
            bits.ue();
            bits.skip(1); // pcm_loop_filter_disabled_flag
        }
        skipShortTermRefPicSets(bits);
        if (bits.flag()) { // long_term_ref_pics_present_flag
            int count = bits.ue();
            for (int i = 0; i < count; i++) {
                bits.skip(log2MaxPicOrderCntLsbMinus4 + 4 + 1); // lt_ref_pic_poc_lsb_sps, used_by_curr_pic_lt_sps_flag
            }
        }
        bits.skip(2); // sps_temporal_mvp_enabled_flag, strong_intra_smoothing_enabled_flag

        float pixelWidthHeightRatio = 1;
        if (bits.flag() && bits.flag()) { // vui_parameters_present_flag, aspect_ratio_info_present_flag
            int aspectRatioIdc = bits.read(8);
            // Example: aspect_ratio_idc 255 with sar 64 and 45 gives about 1.422; a zero part
            // keeps 1, and codes 17 to 254 fall outside the table and also keep 1.
            if (aspectRatioIdc == EXTENDED_SAR) {
                int sarWidth = bits.read(16);
                int sarHeight = bits.read(16);
                if (sarWidth != 0 && sarHeight != 0) {
                    pixelWidthHeightRatio = (float) sarWidth / sarHeight;
                }
            } else if (aspectRatioIdc < ASPECT_RATIO_IDC_VALUES.length) {
                pixelWidthHeightRatio = ASPECT_RATIO_IDC_VALUES[aspectRatioIdc];
            }
        }
        return new SpsData(profileSpace, tierFlag, profileIdc, compatibilityFlags, constraintBytes, levelIdc, pixelWidthHeightRatio);
    }

    /**
     * Consumes scaling_list_data without keeping it. For sizeId 3 only matrices 0 and 3 are
     * present. Coefficient counts are 16 for sizeId 0 and 64 beyond: 1 << 6 = 64 for sizeId 1, and
     * 256 and 1024 capped at 64 for 2 and 3, which also carry a DC coefficient first.
     */
    private static void skipScalingList(Bits bits) {
        for (int sizeId = 0; sizeId < 4; sizeId++) {
            for (int matrixId = 0; matrixId < 6; matrixId += sizeId == 3 ? 3 : 1) {
                if (!bits.flag()) { // scaling_list_pred_mode_flag
                    bits.ue(); // scaling_list_pred_matrix_id_delta
                } else {
                    int coefficients = Math.min(64, 1 << (4 + (sizeId << 1)));
                    if (sizeId > 1) {
                        bits.se(); // scaling_list_dc_coef_minus8
                    }
                    for (int i = 0; i < coefficients; i++) {
                        bits.se(); // scaling_list_delta_coef
                    }
                }
            }
        }
    }

    /**
     * A set predicted from the previous one reads one or two flags for each of the previous set's
     * delta POCs plus one, so that count is carried from set to set; the first set is never
     * predicted.
     */
    private static void skipShortTermRefPicSets(Bits bits) {
        int sets = bits.ue();
        int previousDeltaPocs = 0;
        for (int index = 0; index < sets; index++) {
            if (index != 0 && bits.flag()) { // inter_ref_pic_set_prediction_flag
                bits.skip(1); // delta_rps_sign
                bits.ue(); // abs_delta_rps_minus1
                int deltaPocs = 0;
                for (int j = 0; j <= previousDeltaPocs; j++) {
                    boolean usedByCurrent = bits.flag();
                    // use_delta_flag is present only when used_by_curr_pic_flag is 0 and counts as
                    // set otherwise; an entry counts toward the next set's delta POCs when either
                    // is set.
                    boolean useDelta = usedByCurrent || bits.flag();
                    if (useDelta) {
                        deltaPocs++;
                    }
                }
                previousDeltaPocs = deltaPocs;
            } else {
                int negative = bits.ue();
                int positive = bits.ue();
                // Example: 2 negative and 1 positive pictures give 3 entries, each a ue and one
                // flag.
                previousDeltaPocs = negative + positive;
                for (int i = 0; i < previousDeltaPocs; i++) {
                    bits.ue(); // delta_poc_minus1
                    bits.skip(1); // used_by_curr_pic_flag
                }
            }
        }
    }

    /** Copies data from start to limit without the emulation prevention bytes. */
    private static byte[] unescape(byte[] data, int start, int limit) {
        byte[] out = new byte[Math.max(0, limit - start)];
        int length = 0;
        int zeros = 0;
        for (int i = start; i < limit; i++) {
            int value = data[i] & 0xFF;
            // A 03 after two or more zeros is dropped and resets the count, so 00 00 03 00 00 03
            // loses both 03 bytes, and 00 00 03 01 becomes 00 00 01.
            if (zeros >= 2 && value == 3) {
                zeros = 0;
                continue;
            }
            zeros = value == 0 ? zeros + 1 : 0;
            out[length++] = (byte) value;
        }
        return Arrays.copyOf(out, length);
    }

    /** Reads bits, most significant first; past the end it throws ArrayIndexOutOfBoundsException. */
    private static final class Bits {
        private final byte[] data;
        private int bitPosition;

        Bits(byte[] data) {
            this.data = data;
        }

        boolean flag() {
            boolean set = ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1) != 0;
            bitPosition++;
            return set;
        }

        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                value = (value << 1) | (flag() ? 1 : 0);
            }
            return value;
        }

        void skip(int count) {
            bitPosition += count;
        }

        /** An unsigned Exp-Golomb code. */
        int ue() {
            int leadingZeros = 0;
            while (!flag()) {
                leadingZeros++;
            }
            // Example: bits 00101 give two leading zeros, the loop eats the 1, read(2) gives 1, so
            // 3 + 1 = 4; a lone 1 gives 0.
            return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? read(leadingZeros) : 0);
        }

        /** A signed Exp-Golomb code. */
        int se() {
            int code = ue();
            // Maps codes 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
            return (code % 2 == 0 ? -1 : 1) * ((code + 1) / 2);
        }
    }
}
