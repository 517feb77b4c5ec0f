/*
 * Implementers pair their Android lifecycle with the single saved-state store they expose.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner that also has a store of saved state.
 */
public interface SavedStateOwner extends LifecycleOwner {
    SavedStateStore getSavedStateRegistry();
}
