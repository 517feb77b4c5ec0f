package unnamed;

/**
 * A stream input under the name that some extractors give it (the same input as ReadableInput).
 */
public interface Timeline extends ReadableInput {
}
