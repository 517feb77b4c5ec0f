/*
 * Subclasses return the kotlinx.serialization descriptor of the values they handle; the base adds
 * no other member.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Base of the serializers here; each names the descriptor that describes its values.
 */
public abstract class AbstractSerializer {
    public abstract SerialDescriptor getDescriptor();
}
