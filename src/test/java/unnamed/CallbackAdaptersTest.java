/*
 * Checks that CallbackAdapter and DispatchAdapter send each callback to the right target. Each
 * adapter is built from captured values plus an int kind, and together these pick the target
 * object and the step run on it. The targets are fakes that record what reaches them in public
 * fields or lists, and the assertions compare those records. ActivityTracker.current is static
 * state read by the review flow, so it is reset after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;

import com.applovin.impl.j5;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.five_corp.ad.AdLoader;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.ump.ConsentForm;
import com.lormetix.adn.a.y;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The callback adapters: each callback reaches the SDK step that its captured values name. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdaptersTest {

    /**
     * Clearing the static activity reference keeps an activity set by one test from making another
     * test's review flow launch.
     */
    @After
    public void forgetActivity() {
        ActivityTracker.current = null;
    }

    /**
     * Records every value passed to the review result callback, null included, in call order, so
     * the test can tell a failure from a plain finish.
     */
    private static final class ReviewResults implements ReviewResultCallback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void invoke(Exception error) {
            results.add(error);
        }
    }

    @Test
    public void reviewFlowReportsFailureOrMissingActivityAndLaunchesOtherwise() {
        ReviewResults results = new ReviewResults();
        IOException failure = new IOException("no store");
        // A failed task passes its exception to the result callback. A successful one with no
        // current activity passes null, giving [failure, null].
        new CallbackAdapter(new ReviewManager(), null, results, null, 0).onComplete(Tasks.forException(failure));
        new CallbackAdapter(new ReviewManager(), null, results, null, 0).onComplete(Tasks.forResult(new ReviewInfo()));
        assertEquals(Arrays.asList(failure, null), results.results);

        // With an activity in front the flow is launched and its end runs the flow callback, not the
        // result callback (kind 0 has no value, so running it throws).
        ActivityTracker.current = new WeakReference<>(Robolectric.buildActivity(Activity.class).get());
        new CallbackAdapter(new ReviewManager(), null, results, new SerializerDescriptorFactory(null, 0), 0)
                .onComplete(Tasks.forResult(new ReviewInfo()));
        // Idling the main looper runs the launched flow's completion, which reaches the kind-0
        // factory and throws. The results list staying at two entries shows the result callback
        // was not called a third time.
        assertThrows(IllegalStateException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(2, results.results.size());
    }

    @Test
    public void sdkCallbacksReachTheirSteps() {
        AdLoader loader = new AdLoader();
        com.five_corp.ad.internal.l first = new com.five_corp.ad.internal.l();
        com.five_corp.ad.internal.l second = new com.five_corp.ad.internal.l();
        // Adapters of kind 0 and kind 1 both hand their argument to the captured loader, which
        // records first and then second.
        new CallbackAdapter(loader, new com.five_corp.ad.internal.ad.b(), new com.five_corp.ad.internal.context.g(), null, 0).a(first);
        new CallbackAdapter(loader, new com.five_corp.ad.internal.ad.a(), new com.five_corp.ad.internal.context.s(), null, 1).a(second);
        assertEquals(Arrays.asList(first, second), loader.loadedAds);

        com.five_corp.ad.internal.adselector.a selector = new com.five_corp.ad.internal.adselector.a();
        com.five_corp.ad.internal.context.s state = new com.five_corp.ad.internal.context.s();
        // With an ad selector as the first captured value, a(state) appends the state to the
        // selector's eventStates.
        new CallbackAdapter(selector, null, null, null, 0).a(state);
        assertEquals(Arrays.asList(state), selector.eventStates);

        com.applovin.impl.privacy.cmp.a flow = new com.applovin.impl.privacy.cmp.a();
        ConsentForm form = (activity, listener) -> { };
        new CallbackAdapter(flow, null, null, null, 0).onConsentFormLoadSuccess(form);
        assertSame(form, flow.loadedForm);

        com.applovin.impl.t2 ad = new com.applovin.impl.t2();
        com.applovin.impl.sdk.l sdk = new com.applovin.impl.sdk.l();
        MaxDebuggerAdUnitDetailActivity detail = Robolectric.buildActivity(MaxDebuggerAdUnitDetailActivity.class).get();
        // The detail activity gets the first captured value as its adUnit and the fourth as its
        // sdk.
        new CallbackAdapter(ad, null, null, sdk, 0).a(detail);
        assertSame(ad, detail.adUnit);
        assertSame(sdk, detail.sdk);

        com.applovin.impl.l screen = new com.applovin.impl.l();
        com.applovin.impl.l2 network = new com.applovin.impl.l2();
        // The screen records the network and the ad in the order they were passed.
        new CallbackAdapter(screen, sdk, null, null, 0).a(network, ad);
        assertEquals(Arrays.asList(network, ad), screen.picked);

        com.applovin.impl.sdk.e events = new com.applovin.impl.sdk.e();
        com.applovin.impl.sdk.ad.b shown = new com.applovin.impl.sdk.ad.b();
        // The shown ad and the string "banner" reach the event handler together, in argument
        // order.
        new CallbackAdapter(events, null, null, null, 0).a(shown, "banner");
        assertEquals(Arrays.asList(shown, "banner"), events.handed);

        com.lormetix.adn.r.c.d parameters = new com.lormetix.adn.r.c.d();
        int[] mixed = new int[0];
        Point viewport = new Point(320, 240);
        com.lormetix.adn.player.B group = new com.lormetix.adn.player.B();
        int[] supports = {4, 4, 3};
        // The call's int and array arguments come after the four captured values: parameters,
        // "en", mixed and viewport are followed by 1, group and supports.
        List infos = new CallbackAdapter(parameters, "en", mixed, viewport, 0).a(1, group, supports);
        // The captured values go ahead of the call's arguments.
        assertEquals(Arrays.asList(parameters, "en", mixed, viewport, 1, group, supports), infos);
    }

    /**
     * Counts b() calls, so the test can check that each dispatch below notified the listener once.
     */
    private static final class Listener implements y.c {
        int events;

        @Override
        public void b() {
            events++;
        }
    }

    @Test
    public void dispatchAdapterKindsPickTheirTargets() {
        com.five_corp.ad.internal.view.G view = new com.five_corp.ad.internal.view.G();
        com.five_corp.ad.internal.context.k context = new com.five_corp.ad.internal.context.k();
        // Kinds 1 and 3 each run their target once, as the runs counters show.
        new DispatchAdapter(view, 1).a();
        new DispatchAdapter(context, 3).a();
        assertEquals(1, view.runs);
        assertEquals(1, context.runs);

        Listener listener = new Listener();
        com.lormetix.adn.a.r r = new com.lormetix.adn.a.r();
        com.lormetix.adn.a.s s = new com.lormetix.adn.a.s();
        com.lormetix.adn.player.H h = new com.lormetix.adn.player.H();
        com.lormetix.adn.c.b cb = new com.lormetix.adn.c.b();
        com.lormetix.adn.a.i i = new com.lormetix.adn.a.i();
        com.lormetix.adn.j.n.b step = new com.lormetix.adn.j.n.b();
        // Kinds 4, 6, 7, 8, 9 and 5 each hand the listener to their own target. Each target's
        // notified list holds just the listener, and the six b() calls add up to six events.
        new DispatchAdapter(r, 4).a_5(listener);
        new DispatchAdapter(s, 6).a_5(listener);
        new DispatchAdapter(h, 7).a_5(listener);
        new DispatchAdapter(cb, 8).a_5(listener);
        new DispatchAdapter(i, 9).a_5(listener);
        new DispatchAdapter(step, 5).a_5(listener);
        assertEquals(6, listener.events);
        for (List<Object> notified : Arrays.asList(r.notified, s.notified, h.notified, cb.notified, i.notified, step.notified)) {
            assertEquals(Arrays.asList(listener), notified);
        }
        com.lormetix.adn.H.k sink = new com.lormetix.adn.H.k();
        com.lormetix.adn.H.c event = new com.lormetix.adn.H.c();
        // Kind 2 passes its argument to the captured sink as an event instead of a listener.
        new DispatchAdapter(sink, 2).a_5(event);
        assertEquals(Arrays.asList(event), sink.events);

        com.applovin.impl.y1 actions = new com.applovin.impl.y1();
        // A false first argument with null others is recorded by the target as the single action
        // "i false".
        new DispatchAdapter(actions, 0).a(false, null, null);
        assertEquals(Arrays.asList("i false"), actions.actions);

        // A captured Long is paired with the call's argument: 1000 and 500 give the list [1000,
        // 500].
        assertEquals(Arrays.asList(1000L, 500L), new DispatchAdapter(1000L, 0).a((Object) 500L));
        // Index 1 into the captured array {5, 7} yields 7.
        assertEquals(7, new DispatchAdapter(new com.five_corp.ad.internal.z(new int[] {5, 7}), 0).a(1));
        JSONObject json = new JSONObject();
        // The JSONObject held inside j5 comes back as the same instance.
        assertSame(json, new DispatchAdapter(new com.applovin.impl.r7(), 0).apply(new j5(json)));
        // The first of the pair (4, 9) is returned.
        assertEquals(4, new DispatchAdapter(new com.lormetix.adn.a.m(), 0).a_6(new com.lormetix.adn.n.j(4, 9)));
        com.lormetix.adn.j.w input = new com.lormetix.adn.j.w();
        // The returned object keeps the same input instance it was given, along with the 30 ms
        // value.
        assertSame(input, new DispatchAdapter(new com.lormetix.adn.j.o(), 0).a(input, 30L).input);
        assertEquals(true, new DispatchAdapter(new com.ironsource.wa(), 0).a(true).flag);
        com.ironsource.o6 pairs = new com.ironsource.o6();
        com.ironsource.C c = new com.ironsource.C();
        com.ironsource.I second = new com.ironsource.I();
        // The adapter passes both arguments to the target, which stores them as one pair in call
        // order.
        new DispatchAdapter(pairs, 0).a(c, second);
        assertEquals(Arrays.asList(c, second), pairs.pairs);
        com.applovin.impl.v0 sink2 = new com.applovin.impl.v0();
        com.applovin.impl.v0.b v0Event = new com.applovin.impl.v0.b();
        new DispatchAdapter(sink2, 0).a(v0Event);
        assertEquals(Arrays.asList(v0Event), sink2.events);
    }
}
