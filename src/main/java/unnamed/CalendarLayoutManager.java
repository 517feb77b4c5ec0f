/*
 * Linear layout manager that lays out extra off-screen space along the scroll axis, sized from the
 * view held in the calendar's i_2 field. Smooth scrolling goes through a CalendarSmoothScroller.
 * i_2 is read on every layout pass, so it has to be set before the list is laid out.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarLayoutManager extends LinearLayoutManager {
	public final com.google.android.material.datepicker.f calendar;

	public final int orientation;

	/**
	 * super gets no context, n as its layout orientation and no reverse layout, while the separate
	 * orientation field only decides which dimension calculateExtraLayoutSpace measures.
	 */
	public CalendarLayoutManager(final com.google.android.material.datepicker.f calendar, final int n, final int orientation) {
		super(null, n, false);
		this.calendar = calendar;
		this.orientation = orientation;
	}

	@Override
	public final void calculateExtraLayoutSpace(final RecyclerView.State state, final int[] array) {
		final View i_2 = this.calendar.i_2 ;
		// Orientation 0 uses width and any other value uses height. The start and end slots get
		// the same size, so a 320-pixel-wide view reserves 320 pixels on each side.
		if (this.orientation == 0) {
			array[0] = i_2 . getWidth () ;
			array[1] = this.calendar.i_2 . getWidth () ;
		}
		else {
			array[0] = i_2 . getHeight () ;
			array[1] = this.calendar.i_2 . getHeight () ;
		}
	}

	@Override
	public final void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int n) {
		// The scroller takes its context from the RecyclerView because this manager was built
		// without one, and the target position must be set before startSmoothScroll.
		final CalendarSmoothScroller scroller = new CalendarSmoothScroller(recyclerView.getContext());
		scroller.setTargetPosition(n);
		this . startSmoothScroll(scroller);
	}
}
