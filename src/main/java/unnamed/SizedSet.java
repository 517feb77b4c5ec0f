/*
 * Abstract Set whose size comes from subclasses through getSize.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, MutableSetMarker {
    public SizedSet() {
    }

    @Override
    public final int size() {
        // size is final, so subclasses must supply their count through getSize instead.
        return this.getSize();
    }

    public abstract int getSize();

    public SizedSet(int i) {
    }
}
