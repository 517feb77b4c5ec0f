/*
 * Implementations keep the completer and complete it when their work ends.
 */
package unnamed;

/** Starts the work that completes the completer; returns a tag that names the work. */
public interface CompleterResolver {
    Object attachCompleter(Completer completer);
}
