/*
 * String body for a content type. The constructor encodes the text once, with the charset named by
 * the content type or with UTF-8 when charsetOf finds none, and getBytes and getContentLength
 * serve that one array.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextContent extends ByteSource {
    public final String text;
    public final ContentType contentType;

    public final byte[] bytes;

    public TextContent(String text, ContentType contentType) {
        super();
        text.getClass();
        contentType.getClass();
        this.text = text;
        this.contentType = contentType;
        Charset charset = EncoderUtils.charsetOf(contentType);

        String textToEncode = this.text;
        Charset charset1 = charset;
        if (charset1 == null) {
            charset1 = Charsets.UTF_8;
        }

        this.bytes = StringEncoding.encode(textToEncode, charset1);
    }

    @Override
    public Long getContentLength() {
        // The length is in encoded bytes, not characters: "é" is 1 char but 2 bytes in UTF-8.
        return (long)this.bytes.length;
    }

    @Override
    public ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public byte[] getBytes() {
        return this.bytes;
    }

    @Override
    public String toString() {
        return "TextContent[" + this.contentType + "] \"" + StringShortener.shorten(30, this.text) + '"';
    }
}
