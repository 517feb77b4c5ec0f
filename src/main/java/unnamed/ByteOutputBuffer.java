/*
 * Appends elements to a list and builds RegularList instances from it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects elements in order and builds an unchanging list of them.
 */
public final class ByteOutputBuffer {
    public final ArrayList contents = new ArrayList();

    public ByteOutputBuffer add(Object element) {
        contents.add(element);
        return this;
    }

    public ByteOutputBuffer addAll(Iterable elements) {
        for (Object element : elements) {
            contents.add(element);
        }
        return this;
    }

    public BufferFactory build() {
        // An empty collection gives the shared EMPTY; otherwise toArray copies, so later adds do
        // not change a built list.
        return contents.isEmpty() ? RegularList.EMPTY : new RegularList(contents.toArray());
    }

    /** The unchanging list of the elements collected so far. */
    public BufferFactory getItems() {
        // Builds afresh on each call.
        return build();
    }
}
