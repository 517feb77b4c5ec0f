/*
 * Produces a component on each get call, choosing what to build from kind and the value in holder.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

public final class ProviderFactory implements ComponentProvider {

    public final int kind;
    public final ValueHolder holder;

    public ProviderFactory(ValueHolder valueHolder, int i) {
        this.kind = i;
        this.holder = valueHolder;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ValueHolder holder = this.holder;
        // Kind 0 wraps the holder's Provider in a new DeferredProviderValue, and kind 1 asks
        // FirebaseAppComponents for the holder's FirebaseApp. Any other kind wraps the holder's
        // Context in a new AppContextHolder.
        switch (kind) {
            case 0:
                return new DeferredProviderValue((Provider) holder.value);
            case 1:
                FirebaseApp app = (FirebaseApp) holder.value;
                app.getClass();
                return FirebaseAppComponents.forApp(app);
            default:
                return new AppContextHolder((Context) holder.value);
        }
    }
}
