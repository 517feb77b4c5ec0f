/*
 * Exposes a static set filled once, at class initialization, from the provider's values.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownValues {
    public static final HashSet values = new HashSet<>(Arrays.asList(KnownValueProvider.INSTANCE.getValues()));
}
