/*
 * Declared to throw Exception, so any failure inside call reaches whoever runs it.
 */
package unnamed;

/** Work whose result is handed on to a consumer on another thread. */
public interface ResultSupplier {
    Object call() throws Exception;
}
