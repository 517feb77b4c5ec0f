/*
 * The single method apply receives the failure's Throwable and returns a plain Object.
 */
package unnamed;

/**
 * Gives the value that stands in for a failed computation, from its failure.
 */
public interface FallbackFunction {
    Object apply(Throwable cause);
}
