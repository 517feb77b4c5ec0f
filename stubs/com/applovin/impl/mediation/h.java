// Stand-in for the AppLovin SDK's internal adapter wrapper com.applovin.impl.mediation.h (outside code,
// not served): its static load steps (b, m, n, s) record which one ran; p, which nothing in the project
// describes, does nothing.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.ArrayList;
import java.util.List;

public class h {
    public final List<String> calls = new ArrayList<>();

    public static void b(h wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        wrapper.calls.add("b");
    }

    public static void m(h wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        wrapper.calls.add("m");
    }

    public static void n(h wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        wrapper.calls.add("n");
    }

    /** A posted step with a completion listener and initialization parameters; nothing describes it, so it does nothing. */
    public static void p(h wrapper, com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener listener,
            com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters parameters, Activity activity) {
    }

    public static void s(h wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        wrapper.calls.add("s");
    }
}
