/*
 * Gives a decoder only for formats whose m field equals the APPLICATION_EMSG constant; any other
 * format is refused with an exception.
 */
package unnamed;

import androidx.media3.common.b;

/**
 * The metadata decoders by format: the default one decodes event messages (application/x-emsg),
 * the only metadata format that the decoders here read.
 */
public final class CbzVolumeSelectActivity_Factory {
    public static final CbzVolumeSelectActivity_Factory DEFAULT = new CbzVolumeSelectActivity_Factory();

    public boolean supportsFormat(b format) {
        // The constant comes first, so a null format.m gives false instead of throwing.
        return com.google.android.exoplayer2.util.MimeTypes.APPLICATION_EMSG.equals(format.m);
    }

    public ErrorFactory createDecoder(b format) {
        if (!supportsFormat(format)) {
            throw new IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + format.m);
        }
        return new ErrorFactory();
    }
}
