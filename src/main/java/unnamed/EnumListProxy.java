/*
 * Writes only the enum class when serialized and rebuilds the list from that class when read back.
 */
package unnamed;

import java.io.Serializable;

/**
 * The serialized form of an ImmutableEnumList: the enum class, whose constants are read back.
 */
public final class EnumListProxy implements Serializable {
    private static final long serialVersionUID = 0L;

    public final Class elementClass;

    public EnumListProxy(Enum[] values) {
        this.elementClass = values.getClass().getComponentType();
    }

    private Object readResolve() {
        // readResolve swaps in a list of all the class's constants, in declaration order.
        return new ImmutableEnumList((Enum[]) elementClass.getEnumConstants());
    }
}
