/*
 * Sits in front of another track output. For formats that drmHelper supports, it keeps sample
 * bytes in its own buffer and hands each finished sample, with a SampleCallback, to the parser
 * drmHelper created. The output then receives a rewritten format whose sample MIME is
 * application/x-media3-cues and whose codecs carry the original container MIME. For other formats
 * every call passes straight through. format must come first, because the decryptor it picks
 * decides which path later data and metadata take.
 */
package unnamed;

import androidx.media3.common.b;

import java.util.Objects;

public final class DrmSubtitleOutput implements TrackOutputB {
    public final TrackOutputB output;
    public BufferedEncoder decryptor;
    public b lastFormat;
    public final SubtitleParserSource drmHelper;
    public final ParsableByteArray scratch;
    /**
     * The start offset of the “pending” data in the buffer, inclusive.
     */
    public int pendingStart;
    /**
     * The end offset of the “pending” data in the buffer, exclusive.
     */
    public int pendingEnd;
    public byte[] buffer;

    public DrmSubtitleOutput(
            TrackOutputB output,
            SubtitleParserSource drmHelper) {
        this.output = output;
        this.drmHelper = drmHelper;

        pendingStart = 0;
        pendingEnd = 0;
        buffer = BuildVersion.EMPTY_BYTE_ARRAY;
        scratch = new ParsableByteArray();
    }

    @Override
    public final void format(b format) {
        // format.m must be non-null and give track type 3 in getTrackType, or these checks throw.
        Objects.requireNonNull(format.m);
        String containerMimeType = format.m;

        Assertions.checkArgument(MimeTypeUtils.getTrackType(containerMimeType) == 3);

        // Only a format unequal to the last one replaces decryptor, so an equal repeat keeps the
        // current parser.
        if (!format.equals(lastFormat)) {
            lastFormat = format;
            decryptor =
                    drmHelper.supportsMimeType(format)
                            ? drmHelper.createSubtitleParser(format)
                            : null;
        }
        if (decryptor == null) {
            output.format(format);
            return;
        }
        FormatBuilder builder = format.a();
        builder.sampleMimeType = MimeTypeUtils.normalize("application/x-media3-cues");
        builder.codecs = containerMimeType;
        builder.subsampleOffsetUs = Long.MAX_VALUE;
        builder.cueReplacementBehavior = drmHelper.getTextTrackType(format);
        output.format(new b(builder));
    }

    @Override
    public final int sampleData(DataReader dataReader, int length, boolean allowEndOfInput) {
        if (decryptor == null) {
            return output.sampleData(dataReader, length, allowEndOfInput);
        }
        ensureCapacity(length);
        int bytesAppended = dataReader.read(buffer, pendingEnd, length);
        // A read of -1 returns -1 only when end of input is allowed; otherwise IoErrors.endOfInput
        // is called, and 0 is returned if it returns.
        if (bytesAppended == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            IoErrors.endOfInput();
            return 0;
        }
        pendingEnd += bytesAppended;
        return bytesAppended;
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int fragmentKey) {
        if (decryptor == null) {
            output.sampleData(data, length, fragmentKey);
            return;
        }
        ensureCapacity(length);
        data.readBytes(buffer, pendingEnd, length);
        pendingEnd += length;
    }

    @Override
    public final void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CacheKey cryptoData) {
        if (decryptor == null) {
            output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }

        Assertions.checkState(
                "DRM on subtitles is not supported", cryptoData == null);
        // offset counts back from pendingEnd to the end of the sample. Example: pendingEnd 100,
        // size 30, offset 10 give a start of 60; pendingStart then becomes 90, leaving 10 bytes
        // for later samples.
        int sampleOffsetWithinDecryptorOutputBuffer = pendingEnd - offset - size;
        decryptor.encodeInto(
                buffer,
                sampleOffsetWithinDecryptorOutputBuffer,
                size,
                EncodingFormat.ALL,
                new SampleCallback(this, flags, 2, timeUs));

        pendingStart = sampleOffsetWithinDecryptorOutputBuffer + size;
        // Once every pending byte is used, both offsets return to 0 so the next data fills the
        // buffer from its start.
        if (pendingStart == pendingEnd) {
            pendingStart = 0;
            pendingEnd = 0;
        }
    }

    /**
     * Makes room for length more bytes after pendingEnd by moving pending bytes to index 0 and
     * growing when needed. Example: array of 100, pending 40 to 90, request 30: 50 pending,
     * max(100, 80) = 100 fits, so the same array is compacted, leaving 50 bytes free.
     */
    public final void ensureCapacity(int length) {
        if (buffer.length - pendingEnd >= length) {
            return;
        }
        int pendingLength = pendingEnd - pendingStart;
        int requiredCapacity = pendingLength + length;
        int newBufferSize = Math.max(pendingLength * 2, requiredCapacity);

        byte[] newBuffer = newBufferSize <= buffer.length ? buffer : new byte[newBufferSize];
        System.arraycopy(buffer, pendingStart, newBuffer, 0, pendingLength);
        pendingStart = 0;
        pendingEnd = pendingLength;
        buffer = newBuffer;
    }
}
