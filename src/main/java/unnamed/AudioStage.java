/*
 * Defines the contract of one processing stage. configure turns an input format into the format it
 * yields, or throws UnsupportedFormatException, and getOutput hands out processed bytes until
 * isEnded.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One stage of audio processing: configured with an input format, it hands out processed output
 * until the input ends.
 */
public interface AudioStage {
    /** The empty output of a stage that has nothing to give. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    AudioFormatSpec configure(AudioFormatSpec inputAudioFormat) throws UnsupportedFormatException;

    boolean isActive();

    ByteBuffer getOutput();

    boolean isEnded();

    void queueEndOfStream();

    void flush();

    void reset();
}
