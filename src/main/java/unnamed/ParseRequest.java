package unnamed;

/** One request that a stream parser parses. */
public interface ParseRequest {
}
