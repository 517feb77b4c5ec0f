/*
 * Signals a failed AudioTrack write, carrying the numeric error code, the ExoPlayer Format in use
 * and whether the failure is recoverable; the code also goes into the message.
 */
package unnamed;

public final class AudioTrackWriteException extends Exception {
    public final com.google.android.exoplayer2.Format config;

    public final boolean isRecoverable;

    public AudioTrackWriteException(int i, com.google.android.exoplayer2.Format defaultMetadataBuilder, boolean z) {
        super(EffectsUtils.concatInt(i, "AudioTrack write failed: "));
        this.isRecoverable = z;
        this.errorCode = i;
        this.config = defaultMetadataBuilder;
    }

    public final int errorCode;
}
