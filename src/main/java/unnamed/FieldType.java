package unnamed;

import java.io.Serializable;

/** Denotes the type of a field. */
public enum FieldType {

    /** A INT32 type. */
    INT(0),

    /** A INT64 type. */
    LONG(0L),

    /** A FLOAT type. */
    FLOAT(0.0f),

    /** A DOUBLE type. */
    DOUBLE(0.0),

    /** A BOOL type. */
    BOOLEAN(Boolean.FALSE),

    /** A STRING type. */
    STRING(""),

    /** A BYTESTRING type. */
    BYTE_STRING(ByteSequence.EMPTY),

    /** An enum. */
    ENUM(null),

    /** A message type. */
    MESSAGE(null);

    /**
     * Returns the default value of this type.
     *
     * <p>{@code null} if no safe default type is available.
     */
    public final Object defaultValue;

    /**
     * Each default is a single shared instance. ENUM and MESSAGE have none, so check defaultValue
     * for null before use.
     */
    FieldType(Serializable defaultValue) {
        this.defaultValue = defaultValue;
    }
}
