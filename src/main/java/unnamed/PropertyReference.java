/*
 * Base for one-receiver property references; the constructor forwards receiver, owner, name,
 * signature and flags unchanged to PropertyReference1, so a bound reference keeps its instance.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;

/**
 * A reference to a property read with one receiver, as Kotlin's property references are; the
 * bound receiver is NO_RECEIVER when the reference is not bound.
 */
public abstract class PropertyReference extends PropertyReference1 {
    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
