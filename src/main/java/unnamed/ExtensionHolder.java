package unnamed;

public abstract class ExtensionHolder {
    public static final ExtensionPoint compressor;
    public static final ExtensionPoint decompressor;
    public static final ExtensionBinding encoder;
    public static final ExtensionBinding decoder;

    static {
        ExtensionFactory compressorFactory = new ExtensionFactory(15);
        boolean enabled = PlatformFlags.enabled;
        // The factory ids 15 and 16 pick which extension each factory builds.
        compressor = enabled ? new MultiRoleDelegate(compressorFactory) : new DirectExtension(compressorFactory);
        ExtensionFactory decompressorFactory = new ExtensionFactory(16);
        decompressor = enabled ? new MultiRoleDelegate(decompressorFactory) : new DirectExtension(decompressorFactory);
        if (enabled) {
            encoder = new FactoryBinder(new BindingFactory(21));
            decoder = new FactoryBinder(new BindingFactory(22));
        } else {
            encoder = new MultiRoleDelegate(new BindingFactory(21));
            decoder = new MultiRoleDelegate(new BindingFactory(22));
        }
    }
}
