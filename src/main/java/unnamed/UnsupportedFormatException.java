/*
 * A checked exception that keeps the rejected format in a field and shows it in its message
 * through the format's toString.
 */
package unnamed;

/**
 * Thrown when an audio stage cannot take the input format it is configured with.
 */
public final class UnsupportedFormatException extends Exception {
    public final AudioFormatSpec inputAudioFormat;

    public UnsupportedFormatException(AudioFormatSpec inputAudioFormat) {
        super("Unhandled input format: " + inputAudioFormat);
        this.inputAudioFormat = inputAudioFormat;
    }
}
