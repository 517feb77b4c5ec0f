/*
 * A public subclass that exposes FieldDescriptor's protected constructor and takes a raw
 * properties map.
 */
package unnamed;

import java.util.Map;

/**
 * A field descriptor built with its properties.
 */
public final class FieldInfo extends FieldDescriptor {
    public FieldInfo(String name, Map properties) {
        super(name, properties);
    }
}
