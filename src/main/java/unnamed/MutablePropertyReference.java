/*
 * Thin base over Kotlin's one-receiver mutable property reference that only forwards its two
 * constructors to the superclass.
 */
package unnamed;

/**
 * A reference to a mutable Kotlin property read with one receiver, as Kotlin's compiler emits
 * them; the getter and setter come from the reflected property.
 */
public abstract class MutablePropertyReference extends kotlin.jvm.internal.MutablePropertyReference1 {
    public MutablePropertyReference(Object receiver) {
        super(receiver);
    }

    /**
     * owner, name, signature and flags describe the property for reflection; receiver is the bound
     * object, passed through unchanged.
     */
    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
