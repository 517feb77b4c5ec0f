/*
 * Reads text styling from a style resource into fields once, then turns that styling into a
 * Typeface and applies it to a TextPaint. A font is found in one of three ways: a resource font
 * loaded at once when it is already available, a fallback built from the family name or the
 * typeface index, or an asynchronous load that reports back through a callback. typeface and
 * typefaceLoaded are shared cache state. Once typefaceLoaded is true, loadTypeface reuses typeface
 * without loading again. applyToPaint is the usual entry point and sets the font, the color and
 * the shadow, in that order.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

public final class TextAppearance {
    public final ColorStateList textColor;

    public float textSize;
    public final String fontFamily;
    public final int fontResId;
    public final int textStyle;
    public final int typefaceIndex;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    /**
     * Set when a load attempt finishes, whether it succeeds or fails; after that, loadTypeface
     * returns the cached typeface.
     */
    public boolean typefaceLoaded = false;

    /** Constructs a TextAppearance from a style resource. */
    public TextAppearance(final Context context, final int textAppearanceId) {
        final TypedArray a = context.obtainStyledAttributes(textAppearanceId, Styleable.TextAppearance);
        // Missing attributes take the defaults given in these calls, for example text size 0 and
        // typeface index 1.
        this.textSize = a.getDimension(Styleable.TextAppearance_android_textSize, 0);
        this.textColor = VelocityPacking.getColorStateList(context, a ,Styleable.TextAppearance_android_textColor);
        VelocityPacking.getColorStateList(context, a, Styleable.TextAppearance_android_textColorHint);
        VelocityPacking.getColorStateList(context, a, Styleable.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(Styleable.TextAppearance_android_textStyle, 0);
        this.typefaceIndex = a.getInt(Styleable.TextAppearance_android_typeface, 1);
        // The app-level fontFamily attribute wins over the platform one when both are set; the
        // chosen index then supplies both the font resource id and the family string.
        final int fontFamilyId = a.hasValue(Styleable.TextAppearance_fontFamily) ? Styleable.TextAppearance_fontFamily : Styleable.TextAppearance_android_fontFamily;

        this.fontResId = a.getResourceId(fontFamilyId, 0);
        this.fontFamily = a.getString(fontFamilyId);
        a.getBoolean(Styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = VelocityPacking.getColorStateList(context, a, Styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(Styleable.TextAppearance_android_shadowDx, 0);
        this.shadowDy = a.getFloat(Styleable.TextAppearance_android_shadowDy, 0);
        this.shadowRadius = a.getFloat(Styleable.TextAppearance_android_shadowRadius, 0);
        // Each TypedArray must be recycled after reading; the second style read below uses a
        // separate array.
        a.recycle();

        final TypedArray material = context.obtainStyledAttributes(textAppearanceId, Styleable.MaterialTextAppearance);
        // Letter spacing is applied later only if the style sets it, so an unset value never
        // overrides the paint's own spacing.
        this.hasLetterSpacing =
                material.hasValue(Styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing = material.getFloat(Styleable.MaterialTextAppearance_android_letterSpacing, 0);
        material.recycle();
    }

    /**
     * Fills typeface only if it is still null: first from the family name with textStyle,
     * otherwise from the index. Example: fontFamily null and typefaceIndex 2 give SERIF in the
     * stored style.
     */
    public final void ensureTypeface() {
        final int style = this.textStyle;

        if (this.typeface == null) {
            final String family = this.fontFamily;

            if (family != null) {
                this.typeface = Typeface.create(family, style);
            }
        }

        if (this.typeface == null) {
            final int index = this.typefaceIndex;
            final Typeface base;

            // Index 1 maps to SANS_SERIF, 2 to SERIF and 3 to MONOSPACE; any other value,
            // including 0, falls back to DEFAULT.
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        base = Typeface.DEFAULT;
                    } else {
                        base = Typeface.MONOSPACE;
                    }

                } else {
                    base = Typeface.SERIF;

                }
            } else {
                base = Typeface.SANS_SERIF;

            }

            this.typeface = base;
            // The style is applied on top of the base face, so a bold textStyle with index 3
            // yields a bold monospace face.
            this.typeface = Typeface.create(base, style);
        }

    }

    /**
     * Synchronous load: tries the font resource once, falls back through ensureTypeface, and marks
     * the appearance as loaded either way. A restricted context skips the resource attempt
     * entirely.
     */
    public final Typeface loadTypeface(final Context context) {
        final Typeface result;


        if (this.typefaceLoaded) {
            result = this.typeface;
        } else if (!context.isRestricted()) {
            try {
                final Typeface typeface = FontResourceLoader.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, false);

                // The load result replaces typeface even when it is null, so ensureTypeface below
                // can fill the field from the fallbacks.
                this.typeface = typeface;
                if (typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException ignored) {
            } catch (Resources.NotFoundException ignored) {
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }

            this.ensureTypeface();
            this.typefaceLoaded = true;
            return this.typeface;
        } else {
            this.ensureTypeface();
            this.typefaceLoaded = true;
            result = this.typeface;
        }

        return result;
    }

    /**
     * Loads the font of this TextAppearance and reports the resulting {@link Typeface} or the
     * failure to the given callback. When no font resource is set, or the font is already
     * loaded, the callback is called right away.
     */
    public final void loadTypefaceAsync(final Context context, final DpPacking fetcher) {
        // Makes sure a usable typeface exists before the checks below, either from the ready
        // resource font or from the fallbacks.
        if (this.isFontResourceAvailable(context)) {
            this.loadTypeface(context);
        } else {
            this.ensureTypeface();
        }

        final int fontResId = this.fontResId;
        // With no font resource there is nothing to fetch, so the fallback counts as the final
        // typeface and the fetcher is told right away.
        if (fontResId == 0) {
            this.typefaceLoaded = true;
        }

        if (this.typefaceLoaded) {
            fetcher.onFontRetrieved(this.typeface, true);
        } else {
            try {
                // Built before the restricted check, so the restricted path and the loader both
                // report through the same callback.
                final FontCallback callback = new TypefaceCallback(this, fetcher);
                final ThreadLocal cache = FontResourceLoader.cache;

                if (context.isRestricted()) {
                    callback.onFailed(-4);
                } else {
                    FontResourceLoader.loadFont(context, fontResId, new TypedValue(), 0, callback, false, false);
                }
            } catch (Resources.NotFoundException e) {
                this.typefaceLoaded = true;
                fetcher.onFontRetrievalFailed(1);
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
                this.typefaceLoaded = true;
                fetcher.onFontRetrievalFailed(-3);
            }

        }
    }

    /**
     * Returns true only when fontResId is non-zero, the context is not restricted and the loader
     * returns a typeface for that id. It calls the loader but never stores the result.
     */
    public final boolean isFontResourceAvailable(final Context context) {
        Typeface typeface = null;
        if (this.fontResId != 0) {
            final ThreadLocal cache = FontResourceLoader.cache;
            if (!context.isRestricted()) {
                typeface = FontResourceLoader.loadFont(context, this.fontResId, new TypedValue(), 0, null, false, true);
            }

        }

        return typeface != null;
    }

    /**
     * Applies the font, text color and shadow of this TextAppearance to the paint.
     */
    public final void applyToPaint(final Context context, final TextPaint textPaint, final DpPacking callbackStrategy) {
        // The font is applied first; the color and the shadow below are resolved against the
        // paint's current drawableState.
        this.applyFontWithCallback(context, textPaint, callbackStrategy);
        final int color;
        if (this.textColor != null) {
            final ColorStateList textColor = this.textColor;
            color = textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
        } else {
            // A fixed fallback color when the style sets no text color.
            color = -16777216;
        }

        textPaint.setColor(color);
        final int shadow;
        if (this.shadowColor != null) {
            final ColorStateList shadowColor = this.shadowColor;
            shadow = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
        } else {
            // With no shadow color, the shadow layer is still set, using color 0 with the stored
            // radius and offsets.
            shadow = 0;
        }

        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadow);
    }

    /**
     * Applies the Typeface if it is available, otherwise applies a fallback and loads the font
     * asynchronously.
     */
    public final void applyFontWithCallback(final Context context, final TextPaint paint, final DpPacking callbackStrategy) {
        // A ready font is applied at once. Otherwise the fallback is applied now, and an async
        // load starts with an ApplyFontCallback that holds this appearance, the context, the paint
        // and the caller's strategy.
        if (this.isFontResourceAvailable(context)) {
            this.applyFont(context, paint, this.loadTypeface(context));
        } else {
            this.ensureTypeface();
            this.applyFont(context, paint, this.typeface);
            this.loadTypefaceAsync(context, new ApplyFontCallback(this, context, paint, callbackStrategy));
        }

    }

    /**
     * Applies the Typeface to the paint and calculates the fakeStyle. It doesn't get or update the
     * cached Typeface.
     */
    public final void applyFont(final Context context, final TextPaint paint, final Typeface typeFromIntent) {
        // When the configuration yields no adjusted face (null), the given typeface is applied
        // unchanged.
        final Typeface adjustedTypeface = BundleHelper.maybeAdjustWeight(context.getResources().getConfiguration(), typeFromIntent);
        Typeface applied = typeFromIntent;
        if (adjustedTypeface != null) {
            applied = adjustedTypeface;
        }

        paint.setTypeface(applied);
        // fakeStyle keeps the textStyle bits that the chosen face lacks. Example: textStyle 3
        // (bold and italic) on a face whose style is 1 gives 3 & ~1 = 2, so only italic is faked.
        final int fakeStyle = this.textStyle & (~applied.getStyle());
        int applyLetterSpacing = 0;
        final boolean fakeBold;
        if ((fakeStyle & 1) != 0) {
            fakeBold = true;
        } else {
            fakeBold = false;
        }

        paint.setFakeBoldText(fakeBold);
        float skewX;
        if ((fakeStyle & 2) != 0) {
            // A negative skew slants the glyphs to imitate italic.
            skewX = -0.25F;
        } else {
            skewX = 0;
        }

        paint.setTextSkewX(skewX);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            applyLetterSpacing = 1;
        }

        if (applyLetterSpacing != 0) {
            paint.setLetterSpacing(this.letterSpacing);
        }

    }
}
