// Stand-in for the AppLovin SDK's internal adapter wrapper com.applovin.impl.mediation.h (outside code,
// not served): its static load steps (b, m, n, s) and its initialization step p record which one ran.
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

    /** Initializes the wrapped adapter; the stand-in records that it ran. */
    public static void p(h wrapper, com.applovin.mediation.adapter.MaxAdapter.OnCompletionListener listener,
            com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters parameters, Activity activity) {
        wrapper.calls.add("p");
    }

    public static void s(h wrapper, MaxAdapterResponseParameters parameters, Activity activity) {
        wrapper.calls.add("s");
    }
}
