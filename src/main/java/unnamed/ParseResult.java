package unnamed;

/** What a stream parser read from one request. */
public interface ParseResult {
}
