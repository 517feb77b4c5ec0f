/*
 * Two static helpers: loading a drawable through DrawableLoader, and cancelling work by id through
 * a processor's work manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.UUID;

/**
 * Base of the marker kinds; they are told apart by identity.
 */
public class WorkCanceller {

    /** The drawable of a resource id, vectors included, through the app's compat resources. */
    public static Drawable getDrawable(Context context, int resId) {
        return DrawableLoader.load(context, resId);
    }

    /** Cancels the work of the id (a work spec id, a UUID) through the processor's work manager. */
    public static void cancel(WorkProcessor processor, String id) {
        // UUID.fromString throws IllegalArgumentException when the id is not in UUID form, so
        // nothing is cancelled.
        processor.workManager.cancelWorkById(UUID.fromString(id));
    }
}
