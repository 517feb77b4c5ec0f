package unnamed;

/** How a result key's value is looked up. */
public interface LookupMode {
}
