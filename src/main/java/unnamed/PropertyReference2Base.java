/*
 * Base for two-receiver property references; the owner argument is not forwarded, and only the
 * class, name, signature and flags reach PropertyReference2.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference2;

/**
 * A reference to a property read with two receivers, as Kotlin's property references are.
 */
public abstract class PropertyReference2Base extends PropertyReference2 {
    public PropertyReference2Base(Object owner, Class owningClass, String name, String signature, int flags) {
        super(owningClass, name, signature, flags);
    }
}
