/*
 * Holds an attribute key's name and value type as public final fields; toString prints only the
 * name, after the AttributeKey prefix.
 */
package unnamed;

/**
 * The key of a value in a request's attributes: its name and the type of its value.
 */
public final class HttpAttributes {
    public final String name;
    public final TypeInfo2 type;

    public HttpAttributes(String name, TypeInfo2 type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String toString() {
        return "AttributeKey: " + name;
    }
}
