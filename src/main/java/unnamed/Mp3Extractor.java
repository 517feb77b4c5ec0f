/*
 * Detects and parses a byte stream of frames that start with two-byte sync words, optionally
 * preceded by ID3 tags, and feeds raw chunks to an AacStreamReader. sniff only peeks. init must
 * run before read2, because read2 requires output and init creates the reader's track. seek makes
 * the next read2 start a new packet at the given time.
 */
package unnamed;

public final class Mp3Extractor implements StreamExtractor {
    public final AacStreamReader reader;
    public final ByteReader frameBuffer;
    public final ByteReader headerBuffer;
    public final BitReader bitReader;
    public ExtractorOutput output;
    public boolean sentSeekMap;
    public boolean sentHeader;
    public long seekPositionUs;
    /**
     * -1 means unset. The first time sniff gets past the tags, it stores that offset.
     */
    public long firstFramePosition = -1L;

    public Mp3Extractor() {
        this.reader = new AacStreamReader(true, null);
        this.frameBuffer = new ByteReader(2048);
        this.headerBuffer = new ByteReader(10);
        this.bitReader = new BitReader(this.headerBuffer.data, this.headerBuffer.data.length, 2, (byte) 0);
    }

    @Override
    public final boolean sniff(Timeline input) {
        int startPosition;
        int i;
        startPosition = 0;
        while (true) {
            input.peekFully(headerBuffer.data, 0, 10);
            headerBuffer.setPosition(0);
            // 4801587 is the "ID3" tag marker; any ID3 tags are skipped before looking for sync words
            if (headerBuffer.readUnsignedInt24() != 4801587) {
                input.resetPeekPosition();
                input.advancePeekPosition(startPosition);
                if (firstFramePosition == -1L) {
                    firstFramePosition = startPosition;
                }
                // envelopeCount counts consecutive sync words and frameLength sums the lengths of
                // the frames between them. Both reset whenever a candidate frame is rejected.
                int envelopeCount = 0;
                int frameLength = 0;
                int currentPosition = startPosition;
                while (true) {
                    ((PeekableInput) input).peekFully(headerBuffer.data, 0, 2, false);
                    headerBuffer.setPosition(0);
                    i = headerBuffer.readUnsignedShort();
                    // frame sync word check
                    if ((i & 65526) != 65520) {
                        // On a mismatch, the peek restarts one byte further along, counted from
                        // the stream start.
                        currentPosition++;
                        ((PeekableInput) input).peekBufferPosition = 0;
                        ((PeekableInput) input).advancePeekPosition(currentPosition, false);
                        envelopeCount = 0;
                        frameLength = 0;
                    } else {
                        envelopeCount++;
                        // This is checked on reaching a sync word, so frameLength covers only the
                        // frames before it. Three 100-byte frames followed by a fourth sync word
                        // give 300 > 188 and return true.
                        if (envelopeCount >= 4 && frameLength > 188) {
                            return true;
                        }
                        ((PeekableInput) input).peekFully(headerBuffer.data, 0, 4, false);
                        bitReader.setPosition(0);
                        bitReader.skipBits(14);
                        // The 4 bytes peeked here follow the 2 sync bytes. Skipping 14 bits and
                        // reading 13 gives the frame length, and a length of 6 or less is treated
                        // as a false sync.
                        int bytesNeeded = bitReader.readBits(13);
                        if (bytesNeeded <= 6) {
                            currentPosition++;
                            ((PeekableInput) input).peekBufferPosition = 0;
                            ((PeekableInput) input).advancePeekPosition(currentPosition, false);
                            envelopeCount = 0;
                            frameLength = 0;
                        } else {
                            ((PeekableInput) input).advancePeekPosition(bytesNeeded - 6, false);
                            frameLength += bytesNeeded;
                        }
                    }
                    int isValidFrame = currentPosition - startPosition;
                    // currentPosition moves only on rejection, so the search gives up after failed
                    // starts across 8192 bytes past the tags.
                    if (!(isValidFrame < 8192)) {
                        return false;
                    }
                }
            }
            // Skips an ID3 tag. After the 3 marker bytes, 3 more are skipped and the synch-safe
            // size is read from bytes 6 to 9. The tag spans that size plus its 10-byte header, and
            // the outer loop repeats for consecutive tags.
            ByteReader header = headerBuffer;
            header.skipBytes(3);
            int contentSize = header.readSynchSafeInt();
            startPosition += contentSize + 10;
            input.advancePeekPosition(contentSize);
        }
    }

    @Override
    public final int read2(Timeline input, ModuleInitializer initializer) throws ParsingException {
        Preconditions.checkNotNull(output);
        long inputPosition = ((PeekableInput) input).position;
        byte[] buffer = frameBuffer.data;
        int bytesRead = ((PeekableInput) input).read(buffer, 0, buffer.length);
        boolean endOfStream = bytesRead == -1;
        // The seek map is sent once, before the end-of-stream check, so even an empty stream gets
        // one.
        if (!sentSeekMap) {
            output.seekMap(new UnseekableMap(-9223372036854775807L));
            sentSeekMap = true;
        }
        if (endOfStream) {
            return -1;
        }
        frameBuffer.setPosition(0);
        frameBuffer.setLimit(bytesRead);
        if (!sentHeader) {
            // Marks the start of a packet at seekPositionUs on the first read after creation or
            // after each seek.
            reader.packetStarted(4, seekPositionUs);
            sentHeader = true;
        }
        reader.consume(frameBuffer);
        return 0;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        TrackIds formatHolder = new TrackIds(0, 1, 0, (byte) 0);
        reader.createTracks(output, formatHolder);
        output.endTracks();
    }

    @Override
    public final void seek(long position, long timeUs) {
        sentHeader = false;
        reader.seek();
        seekPositionUs = timeUs;
    }

    @Override
    public final void release() {
    }
}
