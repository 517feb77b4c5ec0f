package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * H.265/HEVC configuration data parsed from an {@code hvcC} box.
 */
public final class HevcConfig {

  /**
   * The NAL units, each prefixed with a start code, in a single buffer; empty if there are none.
   */
  public final List<byte[]> initializationData;

  /**
   * The length of the NALU size prefix in each NALU sample.
   */
  public final int nalUnitLengthFieldLength;

  /**
   * The pixel aspect ratio.
   */
  public final float pixelWidthHeightRatio;

  /**
   * Codecs string.
   */
  public final String codecs;

/**
   * @param initializationData See {@link #initializationData}.
   * @param nalUnitLengthFieldLength See {@link #nalUnitLengthFieldLength}.
   * @param pixelWidthHeightRatio See {@link #pixelWidthHeightRatio}.
   * @param codecs See {@link #codecs}.
   */
  public HevcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      float pixelWidthHeightRatio,
      String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  /**
   * Parses the contents of an HEVCDecoderConfigurationRecord, returning an {@link
   * HevcConfig} instance with the data from the {@code hvcC} box.
   *
   * @param data A {@link ByteArrayReader} with the box data.
   * @return An instance of this class with the data from the {@code hvcC} box.
   * @throws MediaParseException If any error occurs parsing this data.
   */
  public static HevcConfig parse(ByteArrayReader data) throws MediaParseException {
    // Two passes over the arrays: the first only sums sizes so the output buffer is allocated
    // once, and the second copies into it.
    try {
      // Skip to the NAL unit length size field.
      data.skipBytes(21);
      // The low two bits hold the length size minus one, so values 0 to 3 become prefix lengths 1
      // to 4 in the result.
      int lengthSizeMinusOne = data.readUnsignedByte() & 3;

      int numberOfArrays = data.readUnsignedByte();

      int csdLength = 0;

      // For each array.
      int csdStartPosition = data.position;
      for (int i = 0; i < numberOfArrays; i++) {
        // Skip the array_completeness and reserved fields.
        data.skipBytes(1);
        
        // Number of NAL units.
        int nalUnitsLength = data.readUnsignedShort();
        // Loop through each NAL unit and determine the csd size necessary for encoding them.
        for (int j = 0; j < nalUnitsLength; j++) {
          int nalUnitLength = data.readUnsignedShort(); // Size of the NAL unit.
          // Each unit needs its own length plus a four-byte start code; units of 20 and 8 bytes
          // need 36 bytes.
          csdLength += nalUnitLength + 4; // 4 is the size of the start code.
          data.skipBytes(nalUnitLength);
        }
        
      }

      // Rewinds to the first array so the second pass reads the same headers again.
      data.setPosition(csdStartPosition);
      byte[] buffer = new byte[csdLength];
      String codecs = null;

      int bufferPosition = 0;
      // The ratio stays 1 and codecs stays null when no SPS unit is present.
      float pixelWidthAspectRatio = 1;
      // For each array.
      for (int i = 0; i < numberOfArrays; i++) {
        // In this pass the array's first byte is read rather than skipped; its low six bits give
        // the NAL unit type.
        int nalType = data.readUnsignedByte() & 63;
        
        // Number of NAL units.
        int nalUnitsLength = data.readUnsignedShort();
        // Loop through each NAL unit and finish writing the csd.
        for (int j = 0; j < nalUnitsLength; j++) {
          // Copy the contents of each NAL unit.
          int nalUnitLength = data.readUnsignedShort(); // Size of the NAL unit.
          System.arraycopy(BufferUtil.NAL_START_CODE, 0, buffer, bufferPosition, 4);
          bufferPosition += 4;
          System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
          // 33 is the SPS NAL unit type.
          if (nalType == 33 && j == 0) {
            // Only the first unit of an SPS array is parsed, from its copy in the output buffer
            // just after the start code.
            SpsData parsedSpsNalUnit = BufferUtil.parseSps(
                bufferPosition, buffer, bufferPosition + nalUnitLength);
            pixelWidthAspectRatio = parsedSpsNalUnit.pixelWidthHeightRatio;
            codecs = CodecStrings.buildHevcCodecString(parsedSpsNalUnit.profileSpace, parsedSpsNalUnit.tierFlag,
                parsedSpsNalUnit.profileIdc, parsedSpsNalUnit.compatibilityFlags, parsedSpsNalUnit.constraintBytes,
                parsedSpsNalUnit.levelIdc);
          }

          bufferPosition += nalUnitLength;
          data.skipBytes(nalUnitLength);
        }
      }

      // When no NAL units were present, an empty list is returned rather than a zero-length
      // buffer.
      List<byte[]> initializationData =
          csdLength == 0 ? Collections.<byte[]>emptyList() : Collections.singletonList(buffer);


      return new HevcConfig(initializationData, lengthSizeMinusOne + 1, pixelWidthAspectRatio, codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // A truncated box shows up as an index error from reading or copying and is rethrown as a
      // parse error.
      throw MediaParseException.create(e, "Error parsing HEVC config");
    }
  }
}
