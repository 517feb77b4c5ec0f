/*
 * values looks the name up in fields, so "content-type" finds the values stored under
 * "Content-Type".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A block of HTTP header fields as a message carries them (the trailers of a chunked body among
 * them): the values of a name, compared without regard to case.
 */
public final class HeaderBlock {
    public final HeaderMap fields;

    public HeaderBlock(HeaderMap fields) {
        this.fields = fields;
    }

    /** Every value of the name, in order; none when the block does not carry it. */
    public List<String> values(String name) {
        List<String> values = fields.values.get(name);
        // The copy lets the caller change the list without touching fields; the empty list cannot
        // be changed.
        return values == null ? Collections.emptyList() : new ArrayList<>(values);
    }
}
