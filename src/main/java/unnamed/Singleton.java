/*
 * Exposes one shared instance through the static INSTANCE field; the class declares nothing else.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Singleton {
    @NotNull
    public static final Singleton INSTANCE = new Singleton();
}
