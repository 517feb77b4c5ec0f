package unnamed;

/**
 * What a flow source is asked to load.
 */
public interface SourceRequest {
}
