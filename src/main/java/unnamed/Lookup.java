/*
 * Pairs a string predicate, accepts, with the Handler2 returned by getLookup.
 */
package unnamed;

public interface Lookup {
    boolean accepts(String str);

    Handler2 getLookup();
}
