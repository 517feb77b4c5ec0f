/*
 * Pair of two endpoints that are equal only when the classes match exactly and both fields are
 * equal; the hash is the first hash times 31 plus the second.
 */
package unnamed;

public final class SimplePair {
    public final Endpoint first;
    public final Endpoint second;

    public SimplePair(Endpoint first, Endpoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SimplePair.class != o.getClass()) return false;

        SimplePair parsedURIPathInput = (SimplePair) o;
        return first.equals(parsedURIPathInput.first) && second.equals(parsedURIPathInput.second);
    }

    @Override
    public final int hashCode() {
        int i = first.hashCode();
        return i * 31 + second.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[").append(first);
        // The second endpoint's text is added only when it differs from the first; equal endpoints
        // contribute an empty string before the closing bracket.
        return TextJoin.finish(first.equals(second) ? "" : ", " + second, "]", sb);
    }
}
