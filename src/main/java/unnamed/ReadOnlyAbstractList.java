/*
 * Base for fixed lists: AbstractList throws UnsupportedOperationException for add, set and remove
 * unless they are overridden, and the final size delegates to getSize.
 */
package unnamed;

import java.util.AbstractList;

/**
 * Base of the read-only lists: the size comes from getSize, and changes are refused.
 */
public abstract class ReadOnlyAbstractList extends AbstractList {
    public static final ReadOnlyListCompanion Companion = new ReadOnlyListCompanion();

    public ReadOnlyAbstractList(int kind) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
