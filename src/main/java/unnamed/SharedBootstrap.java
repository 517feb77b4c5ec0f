package unnamed;

/**
 * Base class for bootstrapping; instances only hold the given initializer.
 */
public final class SharedBootstrap extends BootstrapBase {

    // Runs the module initializer once when this class is loaded.
    static {
        new ModuleInitializer().initialize();
    }

    /**
     * The initializer is handed to the base class and is separate from the one the static block
     * runs.
     */
    public SharedBootstrap(final ModuleInitializer initializer) {
        super(initializer);
    }
}
