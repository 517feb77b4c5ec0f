/*
 * Keeps the initializer in a final field, so subclasses can read it but not replace it.
 */
package unnamed;

/**
 * Holds the module initializer that it was made with.
 */
public class BootstrapBase {
    public final ModuleInitializer initializer;

    public BootstrapBase(ModuleInitializer initializer) {
        this.initializer = initializer;
    }
}
