package unnamed;

/**
 * A media type: its type and its subtype, "*" for any.
 */
public final class MimeType {
    public final String type;
    public final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
