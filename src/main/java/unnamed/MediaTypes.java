/*
 * Creates several text MIME types during class initialization, but only text/plain is kept in a
 * field, as PLAIN_TEXT.
 */
package unnamed;

public abstract class MediaTypes {
    public static final MimeType PLAIN_TEXT;

    static {
        new MimeType("text", "*");
        PLAIN_TEXT = new MimeType("text", "plain");
        new MimeType("text", "css");
        new MimeType("text", "csv");
        new MimeType("text", "html");
        new MimeType("text", "javascript");
        new MimeType("text", "vcard");
        new MimeType("text", "xml");
        new MimeType("text", "event-stream");
    }
}
