package unnamed;

/** A request that a request pair hands to its handler. */
public interface RequestInfo {
}
