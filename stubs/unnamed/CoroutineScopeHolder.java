// Stands in for Compose's CompositionErrorContext (Compose is not served): what a remembered scope tells its exceptions to.
package unnamed;

/**
 * Told of each exception that a coroutine scope's handler sees, with the scope it came from.
 */
public interface CoroutineScopeHolder {
    void onException(Throwable exception, Object scope);
}
