/*
 * A checked exception that carries a playback failure's error code and renderer details as
 * immutable public fields; the cause is handed to Exception.
 */
package unnamed;

/**
 * A playback failed: type 1 is a renderer's failure, with the renderer's name and index, the format
 * it was rendering, how far it supports that format, and whether playback may recover.
 */
public class PlaybackException extends Exception {
    public final int errorCode;
    public final String rendererName;
    public final int rendererIndex;
    public final DefaultMediaMetadata rendererFormat;
    public final int rendererFormatSupport;
    public final boolean isRecoverable;

    public PlaybackException(int type, Exception cause, int errorCode, String rendererName, int rendererIndex,
            DefaultMediaMetadata rendererFormat, int rendererFormatSupport, boolean isRecoverable) {
        // type is accepted here but not stored, so subclasses such as PlaybackError and
        // PlayerError keep it themselves.
        super(cause);
        this.errorCode = errorCode;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.rendererFormat = rendererFormat;
        this.rendererFormatSupport = rendererFormatSupport;
        this.isRecoverable = isRecoverable;
    }
}
