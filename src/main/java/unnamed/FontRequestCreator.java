/*
 * Keeps the application context instead of the caller's, so an activity passed in is not held.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the emoji font of the app's context in the background.
 */
public final class FontRequestCreator {
    public final Context context;

    public FontRequestCreator(Context context) {
        this.context = context.getApplicationContext();
    }
}
