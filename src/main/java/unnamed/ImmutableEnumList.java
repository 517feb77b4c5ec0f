/*
 * Presents an array of enum constants as a read-only random-access list that finds elements by
 * ordinal instead of scanning, and serializes only through EnumListProxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.RandomAccess;

public final class ImmutableEnumList extends ReadOnlyAbstractList implements EnumEntryList, RandomAccess, Serializable {

    public final Enum[] values;

    public ImmutableEnumList(Enum[] values) {
        super(0);
        this.values = values;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum e = (Enum) obj;
        // Treats the array as indexed by ordinal: a constant counts as present only if the slot at
        // its own ordinal holds that same constant. For example, ordinal 2 is found only when
        // values[2] is that constant. getOrNull yields null for an ordinal past the end, so that
        // case is false.
        return ArrayLookup.getOrNull(e.ordinal(), this.values) == e;
    }

    @Override
    public final Object get(int i) {
        ReadOnlyListCompanion companion = ReadOnlyAbstractList.Companion;
        Enum[] enumArr = this.values;
        int length = enumArr.length;
        companion.getClass();
        // Rejects an index outside 0 until length before reading the array.
        ReadOnlyListCompanion.checkElementIndex(i, length);
        return enumArr[i];
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum e = (Enum) obj;
        int ordinal = e.ordinal();
        if (ArrayLookup.getOrNull(ordinal, this.values) == e) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // A constant is only ever reported at its ordinal, so the first and last index agree.
        return indexOf(obj);
    }

    /**
     * Serialization writes EnumListProxy in place of this object, and readObject refuses any
     * stream that holds this class directly.
     */
    private final Object writeReplace() {
        return new EnumListProxy(this.values);
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
}
