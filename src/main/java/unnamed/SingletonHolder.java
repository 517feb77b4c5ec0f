/*
 * Provides one shared instance, created eagerly when the class initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder INSTANCE;

    static {
        SingletonHolder singletonHolder;
        INSTANCE = singletonHolder = new SingletonHolder();
    }
}
