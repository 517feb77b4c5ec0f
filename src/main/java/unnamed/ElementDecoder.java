/*
 * Declares typed element readers that each take the enclosing structure's descriptor and an
 * element index. It also declares an index query, an end-of-structure call and two readers that
 * delegate to a supplied deserializer. Most readers take a SerialDescriptor, but the byte, short,
 * char and inline readers take a StructDescriptor, so callers need that type for those four.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Decodes the elements of a structured value, addressed by descriptor and element index.
 */
public interface ElementDecoder {
    public abstract SerializerModule getSerializersModule();

    public abstract void endStructure(SerialDescriptor descriptor);
    public abstract boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    /**
     * One of the four members typed on StructDescriptor rather than SerialDescriptor.
     */
    public abstract byte decodeByteElement(StructDescriptor descriptor, int index);

    public abstract short decodeShortElement(StructDescriptor descriptor, int index);

    public abstract int decodeIntElement(SerialDescriptor descriptor, int index);

    public abstract long decodeLongElement(SerialDescriptor descriptor, int index);

    public abstract float decodeFloatElement(SerialDescriptor descriptor, int index);

    public abstract double decodeDoubleElement(SerialDescriptor descriptor, int index);

    public abstract char decodeCharElement(StructDescriptor descriptor, int index);

    public abstract String decodeStringElement(SerialDescriptor descriptor, int index);

    /**
     * Returns a Decoder for the inline element instead of a decoded value.
     */
    public abstract Decoder decodeInlineElement(StructDescriptor descriptor, int index);

    public abstract int decodeElementIndex(SerialDescriptor descriptor);

    /**
     * Reads the element through the given deserializer and also receives the element's previous
     * value.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor,
                                     int index,
                                     KSerializer deserializer,
                                     Object previousValue);

    /**
     * Takes the same arguments as decodeSerializableElement, for elements that may be null.
     */
    public abstract Object decodeNullableSerializedElement(SerialDescriptor descriptor, int index,
                                                           KSerializer deserializer,
                                                           Object previousValue);


}
