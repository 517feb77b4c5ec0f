/*
 * Highlights the popup row whose text equals the host's current text. updateColors derives two
 * ColorStateLists from the host's ripple and selected-item colors. getView builds a matching row's
 * background from them as a color drawable, tinted and wrapped in a ripple when a ripple color
 * exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * An adapter that gives the currently selected item of a {@link DropdownTextView} a tinted,
 * ripple-enabled background.
 */
public final class TintedSpinnerAdapter extends ArrayAdapter {
        public final DropdownTextView host;
        public ColorStateList rippleColor;
        /**
         * Both lists are derived from the host only in updateColors, so after the host's ripple or
         * selected color changes, updateColors must run again before rows are rebuilt.
         */
        public ColorStateList textColor;

        public TintedSpinnerAdapter(DropdownTextView spinner, Context context, int resource, String[] objects) {
            super(context, resource, objects);
            host = spinner;
            updateColors();
        }

        public final void updateColors() {
            // The pressed state gets the host ripple's pressed color and every other state is
            // transparent; the list is null when the host has no ripple color, which makes getView
            // skip the ripple wrapper.
            rippleColor = host.itemRippleColor != null
                    ? new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_pressed}, new int[0]},
                    new int[] {
                            host.itemRippleColor.getColorForState(new int[] {android.R.attr.state_pressed}, Color.TRANSPARENT),
                            Color.TRANSPARENT
                    })
                    : null;
            // Tint for the highlighted row: selected or hovered while not pressed get the ripple's
            // color for that state composited over the selected color, and other states get the
            // plain selected color. It is null unless a ripple color exists and the selected color
            // is not transparent.
            textColor =
                    host.selectedItemColor != Color.TRANSPARENT && host.itemRippleColor != null
                            ? new ColorStateList(
                            new int[][] {new int[] {android.R.attr.state_selected, -android.R.attr.state_pressed}, new int[] {android.R.attr.state_hovered, -android.R.attr.state_pressed}, new int[0]},
                            new int[] {
                                    ColorBlender.composite(
                                            host.itemRippleColor.getColorForState(new int[] {android.R.attr.state_selected, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                                            host.selectedItemColor),
                                    ColorBlender.composite(
                                            host.itemRippleColor.getColorForState(new int[] {android.R.attr.state_hovered, -android.R.attr.state_pressed}, Color.TRANSPARENT),
                                            host.selectedItemColor),
                                    host.selectedItemColor
                            })
                            : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView may hand back convertView, so every TextView row gets its background
            // set: non-matching rows get null, clearing a highlight left from a previous position.
            View view = super.getView(position, convertView, parent);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                Drawable backgroundDrawable = null;
                // Rows match by text, not by position, so every row whose text equals the host's
                // text is highlighted, duplicates included.
                if (host.getText().toString().contentEquals(text.getText()) && host.selectedItemColor != Color.TRANSPARENT) {
                    backgroundDrawable = new ColorDrawable(host.selectedItemColor);
                    // textColor is never null here: the ripple color exists and the selected color
                    // was checked above, the same two conditions updateColors requires.
                    if (rippleColor != null) {
                        backgroundDrawable.setTintList(textColor);
                        backgroundDrawable = new RippleDrawable(rippleColor, backgroundDrawable, null);
                    }
                }
                WeakHashMap viewTags = ViewCompatHelper.sharedMap;
                text.setBackground(backgroundDrawable);
            }
            return view;
        }
    }
