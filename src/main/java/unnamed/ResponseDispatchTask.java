/*
 * Runnable that carries a handler, response parameters and an activity. When run, it passes all
 * three to one of four static methods on the handler's class, chosen by action.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public final class ResponseDispatchTask implements Runnable
{
    public final int action;
    public final com.applovin.impl.mediation.h handler;
    public final MaxAdapterResponseParameters parameters;
    public final Activity activity;

    public ResponseDispatchTask(final com.applovin.impl.mediation.h handler, final MaxAdapterResponseParameters responseParameters, final Activity activity, final int action) {
        super();
        this.action = action;
        this.handler = handler;
        this.parameters = responseParameters;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // default is written first, but Java matches the numbered cases before falling back: 0
        // calls s, 1 calls m, 2 calls b, and any other action, such as 3 or -1, calls n.
        switch (action) {
            default: {
                com.applovin.impl.mediation.h.n(handler, parameters, activity);
            } break;

            case 1: {
                com.applovin.impl.mediation.h.m(handler, parameters, activity);
            } break;

            case 2: {
                com.applovin.impl.mediation.h.b(handler, parameters, activity);
            } break;

            case 0: {
                com.applovin.impl.mediation.h.s(handler, parameters, activity);
            } break;
        }
    }
}
