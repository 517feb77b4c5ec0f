/*
 * Wraps a drawable as observable snapshot state. The constructor records the drawable's intrinsic
 * size and then registers an adapter as its callback. After that, the drawable's invalidations
 * bump invalidateTick.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * The state that a drawable's painter reads: the drawable, a tick that every invalidation raises so
 * that readers draw again, and the drawable's intrinsic size. The drawable's callbacks reach it
 * through a DrawableCallbackAdapter of kind 1, which also schedules its frames on the main thread.
 */
public class DrawableState {
    public final Drawable drawable;
    public final Transformer invalidateTick;
    public final Transformer intrinsicSize;

    public DrawableState(Drawable drawable) {
        this.drawable = drawable;
        this.invalidateTick = new SnapshotMutableState(0, Objects::equals) {
        };
        // A negative width or height means the drawable has no intrinsic size, which gives
        // UNSPECIFIED. For example, a ColorDrawable reports -1.
        long size = drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0
                ? Assertions.sizeOf(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                : SizeHelper.UNSPECIFIED;
        this.intrinsicSize = new SnapshotMutableState(new SizeHelper(size), Objects::equals) {
        };
        // Set last, so any callback from the drawable finds every field already set.
        drawable.setCallback(new DrawableCallbackAdapter(this, 1));
    }
}
