/*
 * Holds the two values that describe a polymorphic serializer: the base class whose subclasses it
 * handles and the annotations for its descriptor. It does no serializing itself.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * The serializer of the subclasses of one base class, chosen by a type name: its base class and
 * the annotations of its descriptor.
 */
public final class BaseClassSerializer {
    public final KClass<?> baseClass;
    public final List annotations;

    public BaseClassSerializer(KClass<?> baseClass, List annotations) {
        this.baseClass = baseClass;
        this.annotations = annotations;
    }
}
