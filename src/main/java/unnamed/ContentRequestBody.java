/*
 * Request body whose content type is chosen by kind. Kind 0 treats content as a File, taking its
 * length from the file and streaming it through a source. Any other kind treats content as
 * ByteContent, written in a single call. The constructor does not check that content matches kind,
 * so a mismatch fails with ClassCastException on first use.
 */
package unnamed;

import java.io.File;

public final class ContentRequestBody extends HttpBody {
    public final int kind;
    public final ContentType contentType;
    public final Object content;

    public ContentRequestBody(ContentType contentType, Object content, int kind) {
        super();
        this.kind = kind;
        this.contentType = contentType;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        switch (kind) {
            case 0:
                return ((File) content).length();
            default:
                return ((ByteContent) content).size();
        }
    }

    @Override
    public final ContentType contentType() {
        switch (kind) {
            case 0:
                return contentType;
            default:
                return contentType;
        }
    }

    @Override
    public final void writeTo(SegmentBuffer sink) {
        switch (this.kind) {
            case 0:
                File file = (File) content;
                StreamSource source = Assertions.source(file);
                try {
                    sink.writeAll(source);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseUtils.closeFinally(source, e);
                    }
                }
                source.close();
                return;
            default:
                sink.write((ByteContent) content);
                return;
        }
    }
}
