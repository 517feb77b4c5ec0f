/*
 * An IOException that carries two extra fields. Message and cause go to IOException, so getMessage
 * and getCause return them. The two factories set contentIsMalformed to true and dataType to 1
 * every time.
 */
package unnamed;

import java.io.IOException;

/**
 * Media data could not be parsed: contentIsMalformed tells bad data from an unsupported feature,
 * and dataType is the kind of data that was read (1 for media).
 */
public class MediaParseException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MediaParseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** A malformed container, found through cause. */
    public static MediaParseException create(Throwable cause, String message) {
        return new MediaParseException(message, cause, true, 1);
    }

    /** A malformed container. */
    public static MediaParseException malformed(String message, Throwable cause) {
        return new MediaParseException(message, cause, true, 1);
    }
}
