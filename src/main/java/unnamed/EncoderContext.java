package unnamed;

import java.util.LinkedHashMap;

/**
 * What encoders write into: each field under its name, in the order written.
 */
public class EncoderContext {
    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public EncoderContext add(FieldDescriptor field, Object value) {
        fields.put(field.name, value);
        return this;
    }

    public EncoderContext addLong(FieldDescriptor field, long value) {
        fields.put(field.name, value);
        return this;
    }
}
