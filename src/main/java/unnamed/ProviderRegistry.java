/*
 * Appends each provider to a list in call order, keeping duplicates, and returns Unit.INSTANCE so
 * that callers expecting an Object result get a success value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The providers registered so far, in order; registering answers a success result. */
public final class ProviderRegistry {
    public final List<EncryptionProvider> providers = new ArrayList<>();

    public Object register(EncryptionProvider provider) {
        providers.add(provider);
        return Unit.INSTANCE;
    }
}
