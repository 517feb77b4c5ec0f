package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Base of the marker kinds; they are told apart by identity.
 */
public class WorkCanceller {

    /** The drawable of a resource id, vectors included, through the app's compat resources. */
    public static Drawable getDrawable(Context context, int resId) {
        return DrawableLoader.load(context, resId);
    }
}
