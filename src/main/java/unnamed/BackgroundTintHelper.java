/*
 * Keeps a view's background tinted from three sources: a tint list looked up for the background
 * resource id, a tint set through the setSupport methods, and values read back from the view.
 * loadFromAttributes, setBackgroundResource and reset set the resource id and the internal tint.
 * Each setter ends in applySupportBackgroundTint, which picks one TintInfo and passes it, with the
 * view's drawable state, to DrawableManager.tintDrawable. Nothing is tinted while the view has no
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final View view;
    public final DrawableManager tintManager;
    /**
     * Background resource id last set or read from attributes; it is -1 when none is known, as
     * after construction or reset.
     */
    public int resId;
    /**
     * Scratch TintInfo reused by applySupportBackgroundTint so that the values from b.c and b.d
     * can be gathered without allocating on each call; its contents only mean something during
     * that call.
     */
    public TintInfo tmpInfo;
    /**
     * Tint set through setSupportBackgroundTintList or setSupportBackgroundTintMode, created on
     * first use; while it exists it wins over backgroundInfo.
     */
    public TintInfo tintInfo;
    /**
     * Internal tint taken from the background resource's tint list; null when the resource has
     * none.
     */
    public TintInfo backgroundInfo;

    public BackgroundTintHelper(final View view) {
        this.resId = -1;
        this.view = view;
        this.tintManager = DrawableManager.get();
    }

    public final void loadFromAttributes(final AttributeSet set, final int defStyleAttr) {
        final Context context = this.view.getContext();
        final StyledAttributes attributes = StyledAttributes.obtain(context, set, Styleable.ViewBackgroundHelper, defStyleAttr);
        final TypedArray typedArray = (TypedArray)attributes.array;
        final View view = this.view;
        ViewAttributeSaver.saveAttributeData(view, view.getContext(), Styleable.ViewBackgroundHelper, set, (TypedArray)attributes.array, defStyleAttr);
        try {
            if (typedArray.hasValue(Styleable.ViewBackgroundHelper_android_background)) {
                this.resId = typedArray.getResourceId(Styleable.ViewBackgroundHelper_android_background, -1);
                final DrawableManager tintManager = this.tintManager;
                final int resId = this.resId;
                final ColorStateList tintList;
                // The lookup runs while holding the shared DrawableManager's lock, as
                // setBackgroundResource also does, so lookups through the same manager run one at
                // a time.
                synchronized (tintManager) {
                    tintList = tintManager.resourceManager.getTintList(context, resId);
                }
                if (tintList != null) {
                    this.setInternalBackgroundTint(tintList);
                }
            }
            // Tint values given on the view are handed to b.i and b.j rather than stored in
            // tintInfo.
            if (typedArray.hasValue(Styleable.ViewBackgroundHelper_backgroundTint)) {
                androidx.core.view.b.i(this.view, attributes.getColorStateList(Styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (typedArray.hasValue(Styleable.ViewBackgroundHelper_backgroundTintMode)) {
                androidx.core.view.b.j(this.view, DrawableFixes.parseTintMode(typedArray.getInt(Styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        }
        finally {
            // Runs even when a lookup throws, so the styled attributes are released on every path.
            attributes.recycle();
        }
    }

    /**
     * Forgets the resource id and the internal tint, then re-applies; a tint set through the
     * setSupport methods stays in effect.
     */
    public final void reset() {
        this.resId = -1;
        this.setInternalBackgroundTint(null);
        this.applySupportBackgroundTint();
    }

    /**
     * Makes the new resource's tint list the internal tint; with no tint manager or no list, the
     * internal tint is cleared, so a tint from the previous resource does not carry over.
     */
    public final void setBackgroundResource(final int resId) {
        this.resId = resId;
        final DrawableManager tintManager = this.tintManager;
        ColorStateList tintList;
        if (tintManager != null) {
            final Context context = this.view.getContext();
            synchronized (tintManager) {
                tintList = tintManager.resourceManager.getTintList(context, resId);
            }
        }
        else {
            tintList = null;
        }
        this.setInternalBackgroundTint(tintList);
        this.applySupportBackgroundTint();
    }

    /**
     * Setting a null list still sets hasTintList and creates tintInfo, so from then on tintInfo is
     * applied instead of the internal tint.
     */
    public final void setSupportBackgroundTintList(final ColorStateList colorStateList) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo(1);
        }
        final TintInfo tintInfo = this.tintInfo;
        tintInfo.tintList = colorStateList;
        tintInfo.hasTintList = true;
        this.applySupportBackgroundTint();
    }

    /**
     * Returns null both when no tint was ever set and when null was set explicitly.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        final TintInfo tintInfo = this.tintInfo;
        if (tintInfo != null) {
            return (ColorStateList)tintInfo.tintList;
        }
        return null;
    }

    public final void setSupportBackgroundTintMode(final PorterDuff.Mode mode) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo(1);
        }
        final TintInfo tintInfo = this.tintInfo;
        tintInfo.tintMode = mode;
        tintInfo.hasTintMode = true;
        this.applySupportBackgroundTint();
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        final TintInfo tintInfo = this.tintInfo;
        if (tintInfo != null) {
            return (PorterDuff.Mode)tintInfo.tintMode;
        }
        return null;
    }

    /**
     * Chooses one TintInfo in this order: the values from b.c and b.d, then tintInfo, then
     * backgroundInfo. The b.c and b.d values are read only while backgroundInfo exists. For
     * example, with both infos set and b.c and b.d both null, tmpInfo stays empty and tintInfo is
     * applied.
     */
    public final void applySupportBackgroundTint() {
        final Drawable background = this.view.getBackground();
        if (background != null) {
            // With an internal tint set, a tint on the view itself takes precedence
            if (this.backgroundInfo != null) {
                if (this.tmpInfo == null) {
                    this.tmpInfo = new TintInfo(1);
                }
                final TintInfo tmpInfo = this.tmpInfo;
                // Cleared on each call so values from an earlier call cannot leak into this one.
                tmpInfo.tintList = null;
                tmpInfo.hasTintList = false;
                tmpInfo.tintMode = null;
                tmpInfo.hasTintMode = false;
                final View view = this.view;
                final WeakHashMap animatorMap = ViewCompatHelper.sharedMap;
                final ColorStateList viewTintList = androidx.core.view.b.c(view);
                if (viewTintList != null) {
                    tmpInfo.hasTintList = true;
                    tmpInfo.tintList = viewTintList;
                }
                final PorterDuff.Mode viewTintMode = androidx.core.view.b.d(view);
                if (viewTintMode != null) {
                    tmpInfo.hasTintMode = true;
                    tmpInfo.tintMode = viewTintMode;
                }
                if (tmpInfo.hasTintList || tmpInfo.hasTintMode) {
                    DrawableManager.tintDrawable(background, tmpInfo, this.view.getDrawableState());
                    return;
                }
            }
            // Any existing tintInfo, even one holding only a mode, hides backgroundInfo entirely.
            final TintInfo tintInfo = this.tintInfo;
            if (tintInfo != null) {
                DrawableManager.tintDrawable(background, tintInfo, this.view.getDrawableState());
                return;
            }
            final TintInfo backgroundInfo = this.backgroundInfo;
            if (backgroundInfo != null) {
                DrawableManager.tintDrawable(background, backgroundInfo, this.view.getDrawableState());
            }
        }
    }

    /**
     * A null list drops backgroundInfo instead of storing null, which also stops
     * applySupportBackgroundTint from reading b.c and b.d.
     */
    public final void setInternalBackgroundTint(final ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (this.backgroundInfo == null) {
                this.backgroundInfo = new TintInfo(1);
            }
            final TintInfo backgroundInfo = this.backgroundInfo;
            backgroundInfo.tintList = colorStateList;
            backgroundInfo.hasTintList = true;
        }
        else {
            this.backgroundInfo = null;
        }
        this.applySupportBackgroundTint();
    }
}
