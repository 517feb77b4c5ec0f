/*
 * Builds four shared serializer stores once, at class initialization, choosing their
 * implementations from a single read of PlatformFlags.enabled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ExtensionHolder {
    public static final SerializerStore compressor;
    public static final SerializerStore decompressor;
    public static final ParametrizedSerializerStore encoder;
    public static final ParametrizedSerializerStore decoder;

    static {
        Function1 compressorFactory = new KotlinxSerialDispatch(15);
        boolean enabled = PlatformFlags.enabled;
        // With the flag set, compressor and decompressor wrap their factories in MultiRoleDelegate
        // and encoder and decoder use FactoryBinder. With it clear, the first pair use
        // DirectExtension and the second pair MultiRoleDelegate. Later changes to the flag do not
        // affect these fields.
        compressor = enabled ? new MultiRoleDelegate(compressorFactory) : new DirectExtension(compressorFactory);
        Function1 decompressorFactory = new KotlinxSerialDispatch(16);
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
