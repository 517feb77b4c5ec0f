/*
 * Value type that wraps an address string, taking its equality, hash and text from that string.
 */
package unnamed;

/**
 * One end of a pair: an address, compared by its text.
 */
public final class Endpoint {
    public final String address;

    public Endpoint(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        // The match is case-sensitive, and a null address throws NullPointerException here and in
        // hashCode.
        return o instanceof Endpoint && address.equals(((Endpoint) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address;
    }
}
