/*
 * Describes one encoded field by its name and a map from property type to property value.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** Names a field that an encoder writes, with its properties (such as its protobuf tag) by type. */
public class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    /**
     * Protected, so descriptors come only from subclasses such as FieldInfo or from the of
     * factory; the map is stored as given, without a copy.
     */
    protected FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        // Collections.emptyMap is immutable, so no property can be added to a descriptor made this
        // way.
        return new FieldDescriptor(name, Collections.emptyMap());
    }
}
