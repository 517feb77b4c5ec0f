package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Base of the marker kinds; they are told apart by identity.
 */
public class WorkCanceller {

    /** The drawable of a resource id, vectors included, through the app's compat resources. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
