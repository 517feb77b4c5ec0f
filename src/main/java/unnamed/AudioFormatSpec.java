/*
 * An immutable holder of three format numbers; the unset marker has -1 in every field, and
 * toString lists all three for logs.
 */
package unnamed;

/**
 * A PCM audio format: sample rate, channel count and encoding; NOT_SET stands for no format.
 */
public final class AudioFormatSpec {
    /**
     * equals is not overridden, so callers compare against this marker by reference.
     */
    public static final AudioFormatSpec NOT_SET = new AudioFormatSpec(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public AudioFormatSpec(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + ']';
    }
}
