/*
 * A single-method callback: each call delivers one int with its IndexSource.
 */
package unnamed;

/**
 * Takes indexes one at a time, each with the source it came from.
 */
public interface IndexCollector {
    void onIndex(IndexSource source, int value);
}
