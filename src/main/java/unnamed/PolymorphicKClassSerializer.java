/*
 * Serializer for a polymorphic base KClass whose descriptor is built lazily through LazyFactory
 * from a SerializerDescriptorFactory that receives this instance.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PolymorphicKClassSerializer extends AbstractSerializer {
    public final KClass baseClass;
    public List typeArguments;
    public final LazyValue descriptorLazy;

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptorLazy.getValue();
    }

    public PolymorphicKClassSerializer(KClass kClass) {
        super();
        this.baseClass = kClass;
        // Starts as an empty list; the field is not final, so it may be replaced after
        // construction.
        this.typeArguments = kotlin.collections.CollectionsKt.emptyList();
        this.descriptorLazy = LazyFactory.create(LazyMode.PUBLICATION, new SerializerDescriptorFactory(this, 13));
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.baseClass + ')';
    }
}
