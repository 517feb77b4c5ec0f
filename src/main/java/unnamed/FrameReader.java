/*
 * consume drives a four-state machine over whatever bytes arrive, so a frame or tag may be split
 * across any number of calls: findNextSample scans for a sync word or "ID3", readHeader collects
 * the fixed-size header into headerBytes, and readSample copies the body to currentOutput. Every
 * field that spans calls (state, matched, bytesRead, headerSize, sampleSize) lives here, and seek
 * clears the search fields. createTracks must run before the first ADTS header is parsed, because
 * parseAdtsHeader writes the format to output. The audio format is built once, from the first
 * valid header; later headers only give each frame's size.
 */
package unnamed;

import androidx.media3.common.b;

import java.util.Collections;

/**
 * Reads an ADTS (AAC) elementary stream: finds each frame's sync word, reads its header (the first
 * one gives the audio format) and hands the frame's raw data on as one sample, timed from timeUs
 * on by 1024 samples a frame. ID3 tags in the stream become samples of a metadata track when
 * exposeId3 is set, and are skipped otherwise.
 */
public final class FrameReader {
    /**
     * Indexed by the header's 4-bit sampling frequency index; indices 13 to 15 have no entry, and
     * parseAdtsHeader rejects them.
     */
    private static final int[] SAMPLE_RATES = {
        96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350
    };
    /**
     * Indexed by the 3-bit channel configuration, so every value from 0 to 7 has an entry;
     * configuration 7 means 8 channels.
     */
    private static final int[] CHANNEL_COUNTS = {0, 1, 2, 3, 4, 5, 6, 8};

    private static final int STATE_FINDING_SAMPLE = 0;
    private static final int STATE_READING_ID3_HEADER = 1;
    private static final int STATE_READING_ADTS_HEADER = 2;
    private static final int STATE_READING_SAMPLE = 3;

    /**
     * The largest header read, so headerBytes, which is sized by it, also holds an ADTS header
     * with its CRC (9 bytes).
     */
    private static final int ID3_HEADER_SIZE = 10;
    private static final int HEADER_SIZE = 7;
    private static final int CRC_SIZE = 2;

    public final int roleFlags;
    public final String language;
    public final boolean exposeId3;
    /** The time of the next sample; the extractor sets it after each seek. */
    public long timeUs;

    public TrackOutputB output;
    public TrackOutputB id3Output;
    public String formatId;
    /**
     * Set with the first valid ADTS header; from then on the format and sampleDurationUs stay as
     * that header made them.
     */
    public boolean hasOutputFormat;
    public long sampleDurationUs;

    /**
     * Reads the ID3 header's bytes as a byte array, for the size field and for writing them to
     * id3Output.
     */
    private final ParsableByteArray header = new ParsableByteArray();
    private final byte[] headerBytes = new byte[ID3_HEADER_SIZE];
    private final BitReader headerBits = new BitReader(headerBytes, ID3_HEADER_SIZE, 0, (byte) 0);
    private int state;
    /** Bytes of a sync word or of "ID3" seen so far: 0xFF, or 'I' then 'D'. */
    private int matched;
    /**
     * Bytes of the current header or sample taken so far; compared with headerSize or sampleSize
     * to tell when that part is complete.
     */
    private int bytesRead;
    private int headerSize;
    private int sampleSize;
    /**
     * Null when the ID3 track is not exposed; readSample then skips the tag's bytes.
     */
    private TrackOutputB currentOutput;
    private long currentSampleDurationUs;

    public FrameReader(int roleFlags, String language, boolean exposeId3) {
        this.roleFlags = roleFlags;
        this.language = language;
        this.exposeId3 = exposeId3;
    }

    /** Makes the audio track (track type 1) and, with exposeId3, the ID3 track (type 5). */
    public void createTracks(TrackableOutput extractorOutput, TrackIdSource ids) {
        // formatId is read here and kept until parseAdtsHeader builds the audio format; without
        // exposeId3, id3Output stays null and tags are skipped.
        ids.generateNewId();
        formatId = ids.getFormatId();
        output = extractorOutput.track(ids.getTrackId(), 1);
        if (exposeId3) {
            ids.generateNewId();
            id3Output = extractorOutput.track(ids.getTrackId(), 5);
            FormatBuilder id3Format = new FormatBuilder();
            id3Format.identifier = ids.getFormatId();
            id3Format.sampleMimeType = "application/id3";
            id3Output.format(new b(id3Format));
        }
    }

    /** Forgets a partly read frame or tag: the next bytes are searched for a sync word again. */
    public void seek() {
        state = STATE_FINDING_SAMPLE;
        matched = 0;
        bytesRead = 0;
    }

    public void consume(ParsableByteArray data) {
        // Each state handler returns once its part is done or the data runs out, so the loop ends
        // with the state kept for the next call.
        while (data.bytesLeft() > 0) {
            switch (state) {
                case STATE_FINDING_SAMPLE:
                    findNextSample(data);
                    break;
                case STATE_READING_ID3_HEADER:
                    if (readHeader(data)) {
                        header.reset(headerBytes, ID3_HEADER_SIZE);
                        // Bytes 6 to 9 of an ID3v2 header hold the tag size as a synchsafe
                        // integer, 7 bits a byte: 00 00 02 01 gives 257, which makes a 267-byte
                        // sample with the header.
                        header.setPosition(6);
                        startSample(id3Output, 0L, ID3_HEADER_SIZE + header.readSynchsafeInt());
                        // The header bytes are written only with exposeId3; they form the first 10
                        // bytes of the ID3 sample.
                        if (id3Output != null) {
                            header.setPosition(0);
                            id3Output.sampleData(header, ID3_HEADER_SIZE, 0);
                        }
                        // Must follow startSample, which sets bytesRead to 0: the 10 header bytes
                        // already count, so readSample reads only the tag body, whether or not
                        // they were written out.
                        bytesRead = ID3_HEADER_SIZE;
                    }
                    break;
                case STATE_READING_ADTS_HEADER:
                    if (readHeader(data)) {
                        parseAdtsHeader();
                    }
                    break;
                // Reached only in STATE_READING_SAMPLE, the one state left.
                default:
                    readSample(data);
                    break;
            }
        }
    }

    private void findNextSample(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            int value = data.readUnsignedByte();
            // 0xF1 passes with no CRC (headerSize 7), and 0xF8 passes with a CRC (headerSize 9);
            // 0xF2 fails because its layer bits are not 0.
            if (matched == 0xFF && (value & 0xF6) == 0xF0) {
                // The second byte of a sync word, with layer 0; its last bit is 0 when a CRC follows.
                headerBytes[0] = (byte) 0xFF;
                headerBytes[1] = (byte) value;
                headerSize = HEADER_SIZE + ((value & 1) == 0 ? CRC_SIZE : 0);
                bytesRead = 2;
                matched = 0;
                state = STATE_READING_ADTS_HEADER;
                return;
            }
            // matched survives between calls, so "ID3" or a sync word split across two buffers is
            // still found.
            if (matched == 'D' && value == '3') {
                headerBytes[0] = 'I';
                headerBytes[1] = 'D';
                headerBytes[2] = '3';
                headerSize = ID3_HEADER_SIZE;
                bytesRead = 3;
                matched = 0;
                state = STATE_READING_ID3_HEADER;
                return;
            }
            if (matched == 'I' && value == 'D') {
                matched = 'D';
            } else if (value == 0xFF || value == 'I') {
                matched = value;
            } else {
                matched = 0;
            }
        }
    }

    /** True once headerSize bytes of the header are in headerBytes. */
    private boolean readHeader(ParsableByteArray data) {
        // Takes only what the header still lacks, so a header split across buffers resumes at
        // bytesRead.
        int count = Math.min(data.bytesLeft(), headerSize - bytesRead);
        data.readBytes(headerBytes, bytesRead, count);
        bytesRead += count;
        return bytesRead == headerSize;
    }

    private void parseAdtsHeader() {
        // Bits 0 to 15 are the sync word, version, layer and CRC flag that findNextSample checked;
        // the fields below follow the ADTS header layout.
        headerBits.setPosition(16);
        // The 2-bit profile plus one: profile 1 gives object type 2 and the codecs string
        // "mp4a.40.2".
        int audioObjectType = headerBits.readBits(2) + 1;
        int sampleRateIndex = headerBits.readBits(4);
        headerBits.skipBits(1);
        int channelConfig = headerBits.readBits(3);
        headerBits.skipBits(4);
        // The frame length counts the header and CRC too, so frameLength 371 with a 7-byte header
        // leaves a 364-byte sample.
        int frameLength = headerBits.readBits(13);
        int size = frameLength - headerSize;
        // An index from 13 to 15, or a frame length no larger than the header, means the match was
        // not a real frame.
        if (sampleRateIndex >= SAMPLE_RATES.length || size <= 0) {
            // Not a frame after all: the search goes on after the bytes read.
            seek();
            return;
        }
        if (!hasOutputFormat) {
            int sampleRate = SAMPLE_RATES[sampleRateIndex];
            // The two-byte AudioSpecificConfig holds 5 bits of object type, 4 of sampling
            // frequency index and 4 of channel configuration, followed by three 0 bits; object
            // type 2, index 4 (44100 Hz) and 2 channels give 0x12 0x10.
            byte[] audioSpecificConfig = {
                (byte) ((audioObjectType << 3) | (sampleRateIndex >> 1)),
                (byte) (((sampleRateIndex & 1) << 7) | (channelConfig << 3))
            };
            FormatBuilder format = new FormatBuilder();
            format.identifier = formatId;
            format.sampleMimeType = "audio/mp4a-latm";
            format.codecs = "mp4a.40." + audioObjectType;
            format.channelCount = CHANNEL_COUNTS[channelConfig];
            format.sampleRate = sampleRate;
            format.initializationData = Collections.singletonList(audioSpecificConfig);
            format.language = language;
            format.roleFlags = roleFlags;
            output.format(new b(format));
            // The duration is 1024 samples a frame, divided as integers: 44100 Hz gives 23219 µs
            // (23219.95 truncated), and 48000 Hz gives 21333 µs.
            sampleDurationUs = 1024L * 1000000L / sampleRate;
            hasOutputFormat = true;
        }
        // bytesRead starts again at 0, so the header bytes are not part of the audio sample.
        startSample(output, sampleDurationUs, size);
    }

    private void startSample(TrackOutputB target, long durationUs, int size) {
        state = STATE_READING_SAMPLE;
        bytesRead = 0;
        currentOutput = target;
        currentSampleDurationUs = durationUs;
        sampleSize = size;
    }

    private void readSample(ParsableByteArray data) {
        int count = Math.min(data.bytesLeft(), sampleSize - bytesRead);
        if (currentOutput != null) {
            currentOutput.sampleData(data, count, 0);
        } else {
            data.skipBytes(count);
        }
        bytesRead += count;
        if (bytesRead == sampleSize) {
            if (currentOutput != null) {
                // flag 1: every frame is a key frame
                currentOutput.sampleMetadata(timeUs, 1, sampleSize, 0, null);
            }
            // ID3 samples start with a duration of 0, so only audio frames move timeUs; a tag
            // takes the time of the audio frame after it.
            timeUs += currentSampleDurationUs;
            state = STATE_FINDING_SAMPLE;
        }
    }
}
