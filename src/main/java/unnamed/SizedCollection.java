/*
 * Collection base whose size() always calls computeSize(). Subclasses supply that and iterator(),
 * and the int constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, CollectionMarker {
    public SizedCollection() {}

    public abstract int computeSize();

    @Override // java.util.Collection
    public final int size() {
        return computeSize();
    }

    public SizedCollection(int i) {}
}
