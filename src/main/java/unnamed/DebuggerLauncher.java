/*
 * Implements the Activity callback a from b by casting the Activity it receives to one of two Max
 * debugger activity classes, chosen by type, and passing it with the stored n and l to q.c or q.b.
 * The type given at construction must match the activity class that is later delivered.
 */
package unnamed;

import android.app.Activity;

import com.applovin.impl.d.b;
import com.applovin.impl.n;
import com.applovin.impl.q;
import com.applovin.impl.sdk.l;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerLauncher implements b {
    public final int type;
    public final n controller;
    public final l sdk;

    public DebuggerLauncher(n controller, l sdk, int type) {
        this.type = type; // 0 = MaxDebuggerAdUnitDetailActivity, otherwise MaxDebuggerAdUnitWaterfallsListActivity
        this.controller = controller;
        this.sdk = sdk;
    }

    @Override
    public final void a(final Activity activity) {
        // Each case has its own braces so that its local variable stays scoped to that branch.
        switch (this.type) {
            case 0: {
                // Throws ClassCastException if type is 0 but the activity is any other class.
                MaxDebuggerAdUnitDetailActivity adUnitActivity = (MaxDebuggerAdUnitDetailActivity) activity;
                q.c(controller, sdk, adUnitActivity);
                break;
            }
            default: {
                // Every type other than 0 lands here, so a mismatched activity fails this cast
                // instead.
                MaxDebuggerAdUnitWaterfallsListActivity waterfallsActivity = (MaxDebuggerAdUnitWaterfallsListActivity) activity;
                q.b(controller, sdk, waterfallsActivity);
                break;
            }
        }

    }
}
