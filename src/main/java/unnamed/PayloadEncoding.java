/*
 * Immutable encoding name whose toString wraps it in quotes, so the name x gives
 * Encoding{name="x"}.
 */
package unnamed;

/** The name of the encoding that an event's payload bytes are in. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
