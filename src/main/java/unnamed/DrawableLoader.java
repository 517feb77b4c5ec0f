/*
 * Delegates to AppCompatResources.getDrawable and returns its result unchanged. The context
 * supplies the resources and the theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vector drawables included, or null when it cannot be loaded.
 */
public final class DrawableLoader {
    private DrawableLoader() {}

    public static Drawable load(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
