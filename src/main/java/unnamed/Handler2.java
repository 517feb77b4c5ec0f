package unnamed;

/**
 * What a Lookup hands back for the names it accepts.
 */
public interface Handler2 {
}
