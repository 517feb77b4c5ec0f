/*
 * Describes an unbound mutable property by its owner class, name, JVM signature and flags, all
 * passed straight to MutablePropertyReference1Impl.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * The description of a mutable property reference (owner class, name, JVM signature and flags)
 * that the reflection factory turns into a property object.
 */
public class PropertyReferenceData extends MutablePropertyReference1Impl {
    public PropertyReferenceData(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
