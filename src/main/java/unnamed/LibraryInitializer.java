/*
 * Loading this class runs NativeSupport.ensureLoaded once, in its static initializer, before any
 * instance can exist.
 */
package unnamed;

public final class LibraryInitializer implements Registrable {
    static {
        NativeSupport.ensureLoaded();
    }
}
