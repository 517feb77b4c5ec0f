/*
 * Drawable.Callback whose behaviour depends on kind. Kind 0 forwards invalidation and scheduling
 * to a RetainedDrawable owner. Any other kind treats the owner as a DrawableState: on invalidate
 * it bumps the state's counter and recomputes its intrinsic size, and it schedules runnables on
 * the Handler from DefaultsHolder.defaults.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final Object owner;
    public final int kind;

    public DrawableCallbackAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(final Drawable drawable) {
        switch (kind) {
            case 0:
                ((RetainedDrawable) owner).invalidateSelf();
                break;
            default:
                drawable.getClass();
                DrawableState state = (DrawableState) owner;
                // Adds one to the counter held in invalidateTick, so readers of that state see
                // each invalidation as a new value.
                Transformer transformer = state.invalidateTick;
                ((SnapshotMutableState) transformer).setValue(((Number) ((SnapshotMutableState) transformer).getValue())
                        .intValue() + 1);
                Drawable stateDrawable = state.drawable;
                LazyValue lazyValue = DefaultsHolder.defaults;
                // Android drawables report a negative intrinsic dimension when they have none. If
                // either dimension is negative the size becomes SizeHelper.UNSPECIFIED: width 24
                // and height -1 give UNSPECIFIED, while 24 by 48 gives sizeOf(24, 48).
                long l = stateDrawable.getIntrinsicWidth() >= 0 && stateDrawable.getIntrinsicHeight() >= 0 ?
                        Assertions.sizeOf(stateDrawable.getIntrinsicWidth(), stateDrawable.getIntrinsicHeight()) :
                        SizeHelper.UNSPECIFIED;
                Transformer transformer1 = state.intrinsicSize;
                SizeHelper size = new SizeHelper(l);
                ((SnapshotMutableState) transformer1).setValue(size);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable,
                                       Runnable runnable,
                                       long l) {
        switch (kind) {
            case 0:
                ((RetainedDrawable) owner).scheduleSelf(runnable, l);
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) DefaultsHolder.defaults.getValue()).postAtTime(runnable, l);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (kind) {
            case 0:
                ((RetainedDrawable) owner).unscheduleSelf(runnable);
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) DefaultsHolder.defaults.getValue()).removeCallbacks(runnable);
        }
    }
}
