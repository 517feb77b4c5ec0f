/*
 * Applies AppCompat image source and tint attributes to one ImageView. loadFromAttributes runs at
 * inflation. It loads a srcCompat drawable when none is set and copies the tint list and tint mode
 * onto the view. applyTint can be called again later to re-tint the current drawable with the
 * stored tintInfo and the view's drawable state.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class ImageViewTintHelper {
	public final ImageView imageView;
	public TintInfo tintInfo;
	public int tintState = 0;

	public ImageViewTintHelper(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * The drawable is fixed even when tintInfo is null; tinting needs both a drawable and
	 * tintInfo.
	 */
	public final void applyTint() {
		ImageView imageView = this.imageView;
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			DrawableFixes.fixDrawable(drawable);
		}
		if (drawable == null || this.tintInfo == null) {
			return;
		}
		// The view's current drawable state is passed in, so state-dependent tints follow pressed,
		// focused and similar states.
		DrawableTinter.tint(drawable, this.tintInfo, imageView.getDrawableState());
	}

	public final void loadFromAttributes(AttributeSet attributeSet, int i) {
		ImageView imageView = this.imageView;
		// Styled attributes are read for AppCompatImageView, with i as the default style
		// attribute, and are saved on the view before use.
		StyledAttributes styledAttributes = StyledAttributes.obtain(imageView.getContext(), attributeSet, Styleable.AppCompatImageView, i);
		TypedArray typedArray = (TypedArray) styledAttributes.array;
		ViewAttributeSaver.saveAttributeData(imageView, imageView.getContext(), Styleable.AppCompatImageView, attributeSet, (TypedArray) styledAttributes.array, i);
		try {
			Drawable drawable = imageView.getDrawable();
			int iResourceId;
			// srcCompat is consulted only when the view has no drawable yet; a resource id of -1
			// means the attribute is absent.
			if (drawable == null && (iResourceId = typedArray.getResourceId(Styleable.AppCompatImageView_srcCompat, -1)) != -1 && (drawable = DrawableLoader.load(imageView.getContext(), iResourceId)) != null) {
				imageView.setImageDrawable(drawable);
			}
			if (drawable != null) {
				DrawableFixes.fixDrawable(drawable);
			}
			// The tint list and mode are set only when the attribute is present, so values already
			// on the view survive otherwise.
			if (typedArray.hasValue(Styleable.AppCompatImageView_tint)) {
				imageView.setImageTintList(styledAttributes.getColorStateList(Styleable.AppCompatImageView_tint));
			}
			if (typedArray.hasValue(Styleable.AppCompatImageView_tintMode)) {
				imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(Styleable.AppCompatImageView_tintMode, -1), null));
			}
		} finally {
			// Recycling in finally releases the styled attributes even if loading or parsing
			// throws.
			styledAttributes.recycle();
		}
	}
}
