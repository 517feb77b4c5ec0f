/*
 * A function reference that takes a descriptor and an element index. It reports whether that
 * element is required yet has a nullable descriptor, and also records the answer on the bound
 * ElementPresenceMarker.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class OptionalElementPredicate extends BoundFunctionReference implements Function2 {
    public OptionalElementPredicate(int arity, Object objectInstance, Class cls, String name, String signature, int flags) {
        super(arity, objectInstance, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerialDescriptor descriptor = (SerialDescriptor) obj;
        // The index arrives boxed and is read through Number.
        int index = ((Number) obj2).intValue();
        ElementPresenceMarker marker = (ElementPresenceMarker) this.receiver;
        // The result is stored on the bound marker before it is returned.
        boolean absentNullable = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
        // For example, a non-optional element with a nullable descriptor gives true, and an
        // optional element gives false whatever its nullability.
        marker.absentNullable = absentNullable;
        return absentNullable;
    }
}
