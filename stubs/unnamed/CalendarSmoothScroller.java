// Stands in for the Material date picker's smooth scroller (Material is not served), which its calendar's
// layout manager starts towards a month: a linear smooth scroller at its own speed (nothing names another).
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Default speed; Material's calendar scroller overrides calculateSpeedPerPixel.
 */
public final class CalendarSmoothScroller extends LinearSmoothScroller {
	public CalendarSmoothScroller(final Context context) {
		super(context);
	}
}
