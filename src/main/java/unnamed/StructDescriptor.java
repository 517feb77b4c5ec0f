package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * The descriptor of a structured value whose primitive elements are read by index.
 */
public interface StructDescriptor extends SerialDescriptor {
}
