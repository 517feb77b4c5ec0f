package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Formats take effect in two steps: configure stores pending formats and flush applies them.
 * Output is handed out through getOutput.
 */
public abstract class BaseAudioProcessor implements AudioStage {
    /**
     * The configured input audio format.
     */
    public AudioFormatSpec inputAudioFormat;

    /**
     * The configured output audio format.
     */
    public AudioFormatSpec outputAudioFormat;

    /**
     * The pending input audio format, which becomes the configured input audio format when
     * {@link #flush()} is next called.
     */
    public AudioFormatSpec pendingInputAudioFormat;

    /**
     * The pending output audio format, which becomes the configured output audio format when
     * {@link #flush()} is next called.
     */
    public AudioFormatSpec pendingOutputAudioFormat;

    /**
     * Whether the input to the audio processor has ended.
     */
    public boolean inputEnded;

    /**
     * A buffer for audio output.
     */
    public ByteBuffer buffer;

    /**
     * The output to return when {@link #getOutput()} is called.
     */
    public ByteBuffer outputBuffer;

    public BaseAudioProcessor() {
        buffer = AudioStage.EMPTY_BUFFER;
        outputBuffer = AudioStage.EMPTY_BUFFER;
        pendingInputAudioFormat = AudioFormatSpec.NOT_SET;
        pendingOutputAudioFormat = AudioFormatSpec.NOT_SET;
        inputAudioFormat = AudioFormatSpec.NOT_SET;
        outputAudioFormat = AudioFormatSpec.NOT_SET;
    }

    @Override
    public final AudioFormatSpec configure(AudioFormatSpec inputAudioFormat) throws UnsupportedFormatException {
        pendingInputAudioFormat = inputAudioFormat;
        pendingOutputAudioFormat = onConfigure(inputAudioFormat);
        // Returns NOT_SET whenever onConfigure returned NOT_SET, which leaves the processor
        // inactive.
        return isActive() ? pendingOutputAudioFormat : AudioFormatSpec.NOT_SET;
    }

    /**
     * Returns the output format for the given input format. Returning
     * {@link AudioFormatSpec#NOT_SET} leaves the processor inactive.
     *
     * @throws UnsupportedFormatException If the input format is not supported by the processor.
     */
    public abstract AudioFormatSpec onConfigure(AudioFormatSpec inputAudioFormat) throws UnsupportedFormatException;

    /**
     * Returns the pending output and replaces it with an empty buffer.
     */
    @Override
    public ByteBuffer getOutput() {
        ByteBuffer outputBuffer = this.outputBuffer;
        this.outputBuffer = AudioStage.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean isActive() {
        // Reference comparison: only the NOT_SET instance itself counts as inactive.
        return pendingOutputAudioFormat != AudioFormatSpec.NOT_SET;
    }

    /**
     * Returns whether the input has ended and all output has been consumed.
     */
    @Override
    public boolean isEnded() {
        // Depends on getOutput or flush swapping in the EMPTY_BUFFER instance. An output buffer
        // that was never fetched keeps isEnded false even when it holds no bytes.
        return inputEnded && outputBuffer == AudioStage.EMPTY_BUFFER;
    }

    /**
     * Drops pending output, clears the end-of-input flag and applies the pending formats.
     */
    @Override
    public final void flush() {
        outputBuffer = AudioStage.EMPTY_BUFFER;
        inputEnded = false;
        // Pending formats are applied before onFlush, so subclasses see the new formats there.
        inputAudioFormat = pendingInputAudioFormat;
        outputAudioFormat = pendingOutputAudioFormat;
        onFlush();
    }

    /**
     * Signals to the audio processor that no further input data will be provided.
     */
    @Override
    public final void queueEndOfStream() {
        inputEnded = true;
        onQueueEndOfStream();
    }

    /**
     * Called on {@link #flush()}. The default implementation is a no-op.
     */
    public void onFlush() {
        // Do nothing.
    }

    /**
     * Called on {@link #queueEndOfStream()}. The default implementation is a no-op.
     */
    public void onQueueEndOfStream() {
        // Do nothing.
    }

    /**
     * Flushes and resets the processor to its unconfigured state, releasing the output buffer.
     */
    @Override
    public final void reset() {
        // flush runs first, so onFlush sees the pending formats before everything is cleared to
        // NOT_SET. onReset runs last.
        flush();
        // The buffer is dropped so the next replaceOutputBuffer allocates a fresh one.
        buffer = AudioStage.EMPTY_BUFFER;
        pendingInputAudioFormat = AudioFormatSpec.NOT_SET;
        pendingOutputAudioFormat = AudioFormatSpec.NOT_SET;
        inputAudioFormat = AudioFormatSpec.NOT_SET;
        outputAudioFormat = AudioFormatSpec.NOT_SET;
        onReset();
    }

    /**
     * Called on {@link #reset()}. The default implementation is a no-op.
     */
    public void onReset() {
        // Do nothing.
    }

    /**
     * Clears the output buffer, growing it if it is smaller than {@code outputSize}, and makes it
     * the pending output.
     */
    public final ByteBuffer replaceOutputBuffer(int outputSize) {
        // The buffer only grows, never shrinks. A new direct buffer uses native byte order and
        // keeps none of the old contents.
        if (buffer.capacity() < outputSize) {
            buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) buffer).clear();
        }
        outputBuffer = buffer;
        return outputBuffer;
    }
}
