package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CalendarLayoutManager extends LinearLayoutManager {
	public final com.google.android.material.datepicker.f calendar;

	public final int orientation;

	public CalendarLayoutManager(final com.google.android.material.datepicker.f calendar, final int n, final int orientation) {
		super(n);
		this.calendar = calendar;
		this.orientation = orientation;
	}

	@Override
	public final void z0(final LayoutState state, final int[] array) {
		final View i_2 = this.calendar.i_2 ;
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
	public final void w0(final RecyclerView recyclerView, final int n) {
		// The target position is set before the scroller is started.
		final CalendarSmoothScroller scroller = new CalendarSmoothScroller(recyclerView.getContext());
		scroller.a = n;
		this . x0(scroller);
	}
}
