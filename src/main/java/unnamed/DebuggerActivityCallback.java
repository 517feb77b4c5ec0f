/*
 * Callback that, when handed an Activity, forwards the captured n, l2 and sdk.l objects to a
 * static method on p. kind chooses the target: 0 calls b with the activity cast to
 * MaxDebuggerAdUnitDetailActivity, and any other value calls c with a
 * MaxDebuggerWaterfallSegmentsActivity.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public final class DebuggerActivityCallback implements com.applovin.impl.d.b {
	public final int kind;
	public final com.applovin.impl.n context;
	public final com.applovin.impl.l2 adUnit;
	public final com.applovin.impl.sdk.l settings;


	public DebuggerActivityCallback(com.applovin.impl.n n, com.applovin.impl.l2 la, com.applovin.impl.sdk.l l, int codeConst0or1) {
		kind = codeConst0or1;
		this.context = n;
		this.adUnit = la;
		this.settings = l;
	}

	@Override
	public final void a(final Activity activity) {
		// The cast follows kind, so an activity of the other type throws ClassCastException.
		switch (kind) {
			case 0: {
				com.applovin.impl.p.b(context, adUnit, settings, (MaxDebuggerAdUnitDetailActivity) activity);
				break;
			}
			default: {
				com.applovin.impl.p.c(context, adUnit, settings, (MaxDebuggerWaterfallSegmentsActivity) activity);
				break;
			}
		}
	}
}
