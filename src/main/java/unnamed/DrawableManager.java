/*
 * A process-wide holder of AppCompat's tint lookup. get lazily makes the single instance under the
 * class lock. resourceManager maps a drawable resource id to a tint color resource and loads that
 * color state list. tintDrawable hands the actual tinting to DrawableTinter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The drawable manager of the AppCompat widgets, one for the process: its resource manager knows
 * the tint that each of AppCompat's own drawables takes, and tintDrawable applies a tint to a
 * drawable in the view's state.
 */
public final class DrawableManager {
    /**
     * Made on the first call to get. Because get is synchronized, concurrent first calls still
     * create only one instance.
     */
    private static DrawableManager instance;
    public final ResourceManager resourceManager = new ResourceManager();

    /** The tint lists of AppCompat's own drawable resources, as color resources. */
    public static final class ResourceManager {
        public ColorStateList getTintList(Context context, int resId) {
            int colorRes = tintColorOf(resId);
            // A color id of 0 means no tint is known for the drawable, so null is returned without
            // any lookup. For example, abc_edit_text_material loads abc_tint_edittext, while an
            // app's own drawable yields null.
            return colorRes == 0 ? null : AppCompatResources.getColorStateList(context, colorRes);
        }

        /**
         * Checks the ids one by one; several drawables can share one tint list, such as the two
         * spinner drawables.
         */
        private static int tintColorOf(int resId) {
            if (resId == androidx.appcompat.R.drawable.abc_edit_text_material) {
                return androidx.appcompat.R.color.abc_tint_edittext;
            }
            if (resId == androidx.appcompat.R.drawable.abc_switch_track_mtrl_alpha) {
                return androidx.appcompat.R.color.abc_tint_switch_track;
            }
            if (resId == androidx.appcompat.R.drawable.abc_spinner_mtrl_am_alpha
                    || resId == androidx.appcompat.R.drawable.abc_spinner_textfield_background_material) {
                return androidx.appcompat.R.color.abc_tint_spinner;
            }
            if (resId == androidx.appcompat.R.drawable.abc_tab_indicator_material
                    || resId == androidx.appcompat.R.drawable.abc_textfield_search_material) {
                return androidx.appcompat.R.color.abc_tint_default;
            }
            if (resId == androidx.appcompat.R.drawable.abc_btn_check_material
                    || resId == androidx.appcompat.R.drawable.abc_btn_radio_material) {
                return androidx.appcompat.R.color.abc_tint_btn_checkable;
            }
            if (resId == androidx.appcompat.R.drawable.abc_seekbar_thumb_material) {
                return androidx.appcompat.R.color.abc_tint_seek_thumb;
            }
            // 0 is never a valid resource id, so it marks that no id matched.
            return 0;
        }
    }

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        DrawableTinter.tint(drawable, tint, state);
    }
}
