// Stand-in for the AppLovin SDK's mediation service (outside code, not served): its two static
// entry points (and e, d) record which one ran and the ad-unit text they were given; g, which nothing
// in the project describes, does nothing.
package com.applovin.impl.mediation;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediationServiceImpl {
    public final List<String> calls = new ArrayList<>();

    public static void a(MediationServiceImpl service, com.applovin.impl.e3 ad, h adapter, Activity activity,
            com.applovin.impl.mediation.ads.a.a_2 listener, Map first, Map second) {
        service.calls.add("a");
    }

    public static void c(MediationServiceImpl service, h adapter, String adUnitId, MaxAdapterParametersImpl parameters,
            com.applovin.impl.a3 spec, Activity activity, com.applovin.impl.mediation.ads.a.a_2 listener) {
        service.calls.add("c:" + adUnitId);
    }

    /** A posted step with an ad, a time and the ad's listener; nothing describes it, so it does nothing. */
    public static void g(MediationServiceImpl service, com.applovin.impl.e3 ad, Long time,
            com.applovin.mediation.MaxAdListener listener) {
    }

    /** A signal's ad unit reached the service (adapter h); the stand-in records the text it was given. */
    public static void e(MediationServiceImpl service, h adapter, com.applovin.impl.u4 result, String text) {
        service.calls.add("e:" + text);
    }

    /** An ad's ad unit reached the service (spec a3); the stand-in records the text it was given. */
    public static void d(MediationServiceImpl service, com.applovin.impl.a3 spec,
            com.applovin.impl.mediation.ads.a.a_2 listener, String text) {
        service.calls.add("d:" + text);
    }
}
