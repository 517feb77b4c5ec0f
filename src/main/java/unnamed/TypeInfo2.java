/*
 * An immutable pair of a class and an optional KType. When kotlinType is null, callers have only
 * the class to go on.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * The type of a value: its class, and its full type when that could be built (else null).
 */
public final class TypeInfo2 {
    public final KClass type;
    public final KType kotlinType;

    public TypeInfo2(KClass type, KType kotlinType) {
        this.type = type;
        this.kotlinType = kotlinType;
    }
}
