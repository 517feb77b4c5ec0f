/*
 * Recognises an ADTS audio stream and feeds its raw bytes to a FrameReader. sniff peeks past any
 * leading ID3 tags, then walks ADTS headers within 8192 bytes of the tag end, looking for four
 * sync matches in a row. init must run before read, because read sends a seek map through output.
 * Each read then passes one chunk of up to 2048 bytes to the reader, and seek resets the reader
 * and re-arms the start time for the next read.
 */
package unnamed;

public final class AdtsExtractor implements ExtractorInstance {

    public final FrameReader reader;
    public final ScanBuffer packetBuffer;
    public final ScanBuffer id3Buffer;
    public final BitReader adtsBitReader;

    public boolean seekMapSent;
    public boolean timestampWritten;
    public long firstFramePosition = -1;
    public long timeUs;
    public TrackableOutput output;

    public AdtsExtractor() {
        reader = new FrameReader(0, null, true);
        packetBuffer = new ScanBuffer(2048);
        id3Buffer = new ScanBuffer(10);
        // The bit reader views id3Buffer's own array, so it decodes whatever sniff last peeked
        // there.
        adtsBitReader = new BitReader(id3Buffer.data, id3Buffer.data.length, 3, (byte) 0);
    }

    @Override
    public final void release() {

    }

    @Override
    public final boolean sniff(ReadableInput input) {
        int j = 0;
        while (true) {

            ScanBuffer scratch = this.id3Buffer;
            input.peekFully(scratch.data, 0, 10);
            this.id3Buffer.setPosition(0);

            // 4801587 is the "ID3" tag header
            if (this.id3Buffer.readUnsignedInt24() != 4801587) {
                break;
            }

            this.id3Buffer.skipBytes(3);
            int tagSize = this.id3Buffer.readSynchsafeInt();
            // The synchsafe size leaves out the 10-byte tag header, so j grows by both: a tag of
            // size 100 adds 110.
            j += tagSize + 10;
            input.advancePeekPosition(tagSize);
        }

        input.resetPeekPosition();
        // Rewinding and then advancing by j puts the peek position on the first byte after all
        // tags.
        input.advancePeekPosition(j);

        if (this.firstFramePosition == -1L) {
            this.firstFramePosition = j;
        }

        int validFramesSeen = 0;
        int totalFrameSize = 0;
        int headerPosition = j;

        do {
            BufferedInput bufferedInput = (BufferedInput) input;
            bufferedInput.peekFully(this.id3Buffer.data, 0, 2, false);
            this.id3Buffer.setPosition(0);
            int syncVal = this.id3Buffer.readUnsignedShort();

            // ADTS sync word 0xFFF with layer bits zero
            if ((syncVal & 65526) == 65520) {
                ++validFramesSeen;
                // The run counter rises before this frame is measured, so success needs a fourth
                // header in a row after three frames totalling more than 188 bytes.
                if (validFramesSeen >= 4 && totalFrameSize > 188) {
                    return true;
                }

                bufferedInput.peekFully(this.id3Buffer.data, 0, 4, false);
                // The 4 bytes just peeked are header bytes 2 to 5, so bit 14 here is header bit
                // 30. The length counts from the header start and 6 bytes are already peeked, so a
                // length of 200 skips 194 more.
                this.adtsBitReader.setPosition(14);
                int frameLength = this.adtsBitReader.readBits(13);

                if (frameLength > 6) {
                    bufferedInput.skipPeek(frameLength - 6, false);
                    totalFrameSize += frameLength;
                    continue;
                }

                // A length of 6 or less cannot reach past its own header, so the scan restarts one
                // byte further on.
                ++headerPosition;
                bufferedInput.peekPosition = 0;
                bufferedInput.skipPeek(headerPosition, false);
            } else {
                ++headerPosition;
                bufferedInput.peekPosition = 0;
                bufferedInput.skipPeek(headerPosition, false);
            }

            // Any header miss or too-short frame clears the run, so the four matches must be back
            // to back.
            validFramesSeen = 0;
            totalFrameSize = 0;

        } while (headerPosition - j < 8192);

        return false;
    }

    @Override
    public final int read(ReadableInput input, ModuleInitializer positionHolder) throws ParseFailureException {
        Assertions.q(this.output);
        input.getLength();

        int bytesRead = input.read(this.packetBuffer.data, 0, 2048);
        boolean endOfStream = bytesRead == -1;

        // The seek map goes out on the first call, even if that call hits end of stream.
        if (!this.seekMapSent) {
            this.output.seekMap(new BaseSeekMap(-Long.MAX_VALUE));
            this.seekMapSent = true;
        }

        if (endOfStream) {
            return -1;
        }

        this.packetBuffer.setPosition(0);
        this.packetBuffer.setLimit(bytesRead);

        // The start time reaches the reader once after construction or after each seek.
        if (!this.timestampWritten) {
            this.reader.timeUs = this.timeUs;
            this.timestampWritten = true;
        }

        this.reader.consume(this.packetBuffer);
        return 0;
    }

    @Override
    public final void init(TrackableOutput output) {
        this.output = output;
        TrackIdSource trackIdGenerator = new TrackIdSource(0, 1, 1, (byte) 0);
        this.reader.createTracks(output, trackIdGenerator);
        output.endTracks();
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.timestampWritten = false;
        this.reader.seek();
        this.timeUs = timeUs;
    }
}
