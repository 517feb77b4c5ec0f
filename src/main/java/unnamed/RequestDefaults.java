/*
 * Wraps a configuration function and exposes a static attribute key named DefaultRequest. The key
 * is built once, in the static initializer, from this class's Kotlin class and, when it can be
 * resolved, its KType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class RequestDefaults {

    public final Function1 block;

    public RequestDefaults(Function1 block) {
        this.block = block;
    }

    public static final ConfigKeys Companion = new ConfigKeys(10);
    public static final HttpAttributes key;

    static {
        KClass orCreateKotlinClass = ReflectionFactoryHolder.factory.getOrCreateKotlinClass(RequestDefaults.class);
        KType type = null;
        try {
            type = ReflectionFactoryHolder.typeOf(RequestDefaults.class);
        } catch (Throwable ignored) {
            // the type stays null when it cannot be resolved
        }
        key = new HttpAttributes("DefaultRequest", new TypeInfo2(orCreateKotlinClass, type));
    }
}
