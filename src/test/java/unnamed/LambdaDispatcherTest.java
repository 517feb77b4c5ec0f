/*
 * Tests LambdaDispatcher, whose constructor takes a kind number and up to two captured objects,
 * and whose one-argument invoke runs the work that kind selects on them. Each test passes
 * recording fakes or real collaborators as the captured pair and calls invoke with a single value.
 * It then checks what the fakes recorded or what the collaborators now hold. Captured objects keep
 * their state across calls, so when one dispatcher or collaborator is used twice, the second call
 * sees the effects of the first.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.*;
import com.moloco.sdk.internal.publisher.z0;
import com.moloco.sdk.publisher.*;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c;
import com.velsavio.baconandroidsdk.api.UserDeletionListener;
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController;
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.forget.*;

import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LambdaDispatcher's kinds: size transforms, map descriptors, the recomposer's close, the install click, the dispose set's write, the deletion status answers and the underage cancel, VAST states and the suppressed in-app record. */
@RunWith(RobolectricTestRunner.class)
public class LambdaDispatcherTest {
    @Test
    public void onlyASuppressedInAppIsRecordedWithItsIdPivotAndGroup() throws Exception {
        // The store collects suppressed in-app records, and the BooleanHolder's value is the
        // second output the callback sets.
        FrequencyCapStore store = new FrequencyCapStore();
        BooleanHolder flag = new BooleanHolder();
        LambdaDispatcher callback = new LambdaDispatcher(0, store, flag);
        // Without a suppressed key, the callback returns false and touches neither the flag nor
        // the store.
        assertEquals(false, callback.invoke(new JSONObject("{\"ti\":\"7\"}")));
        assertFalse(flag.value);
        assertTrue(store.suppressedInApps.isEmpty());

        assertEquals(true, callback.invoke(new JSONObject("{\"suppressed\":true,\"ti\":\"42\",\"wzrk_cgId\":3}")));
        assertTrue(flag.value);
        Map<String, Object> entry = store.suppressedInApps.get(0);
        // The record's id is the ti value, an underscore and the current date in the store's own
        // dateFormat, so the test formats today the same way to compare.
        assertEquals("42_" + store.dateFormat.format(new java.util.Date()), entry.get("wzrk_id"));
        // The JSON has no pivot, so the default wzrk_default is written.
        assertEquals("wzrk_default", entry.get("wzrk_pivot"));
        assertEquals(3, entry.get("wzrk_cgId"));
    }

    @Test
    public void newSizeGoesToTheTransformerBeforeTheDelegate() {
        List<Object> events = new ArrayList<>();
        // A one-slot array lets the anonymous transformer and the delegate lambda share one held
        // value.
        Object[] held = {null};
        Transformer transformer = new Transformer() {
            @Override public Object getValue() { return held[0]; }
            @Override public void setValue(Object value) { held[0] = value; }
        };
        // The delegate records what the transformer holds at the moment it is called, not the size
        // it is passed.
        Function1<Object, Object> delegate = size -> events.add(held[0]);
        com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d size = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d(null, null, null);
        new LambdaDispatcher(15, delegate, transformer).invoke(size);
        // Events holding the size proves setValue ran before the delegate; in the other order the
        // list would hold null.
        assertEquals(List.of(size), events);
    }

    @Test
    public void mapDescriptorGetsKeyThenValue() {
        DescriptorBuilder builder = new DescriptorBuilder("map");
        KSerializer<?> keys = BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE);
        KSerializer<?> values = BuiltinSerializersKt.serializer(kotlin.jvm.internal.IntCompanionObject.INSTANCE);
        // Kind 3 adds two elements to the builder, named key and value, with the key serializer's
        // descriptor first.
        new LambdaDispatcher(3, keys, values).invoke(builder);
        assertEquals(List.of("key", "value"), builder.elementNames);
        assertEquals(List.of(keys.getDescriptor(), values.getDescriptor()), builder.elementDescriptors);
    }

    @Test
    public void closingTheRecomposerKeepsTheCauseAsSuppressedUnlessCancelled() {
        StateHolder recomposer = new StateHolder();
        RuntimeException delegate = new RuntimeException("closed");
        IllegalStateException cause = new IllegalStateException("failed");
        // Kind 5 closes the recomposer with the captured exception as its close cause and attaches
        // the invoked throwable to it as suppressed.
        new LambdaDispatcher(5, recomposer, delegate).invoke(cause);
        assertSame(delegate, recomposer.closeCause);
        assertArrayEquals(new Throwable[] {cause}, delegate.getSuppressed());
        // After the close, the recomposer's state reads ShutDown.
        assertEquals(WorkState.ShutDown, recomposer.state.getValue());
        RuntimeException other = new RuntimeException("closed");
        // A CancellationException cause is not attached, so this second exception keeps an empty
        // suppressed array.
        new LambdaDispatcher(5, new StateHolder(), other).invoke(new CancellationException());
        assertEquals(0, other.getSuppressed().length);
    }

    @Test
    public void installClickShowsThenHandsTheUrlOn() {
        List<String> events = new ArrayList<>();
        Function0<Object> show = () -> events.add("shown");
        k install = url -> events.add(url);
        // Kind 13 calls the show function first and only then hands the invoked string to the
        // install callback, as the event order shows.
        new LambdaDispatcher(13, show, install).invoke("market://app");
        assertEquals(List.of("shown", "market://app"), events);
    }

    @Test
    public void writeIsRecordedAndJoinsTheSet() {
        List<Object> writes = new ArrayList<>();
        var scope = new Disposable() {
            @Override public void dispose() { }
            @Override public void invalidateAll() { }
            @Override public void recordWrite(Object value) { writes.add(value); }
        };
        ObjectSet<Object> set = new ObjectSet<>();
        // Kind 4 records each write on the scope and, when a set was captured, also adds the value
        // to it.
        new LambdaDispatcher(4, scope, set).invoke("v");
        // With a null set the write is still recorded and nothing else happens.
        new LambdaDispatcher(4, scope, null).invoke("w");
        assertEquals(List.of("v", "w"), writes);
        // Only v joined the set, and adding v again returns false because it is already there.
        assertEquals(1, set.size);
        assertFalse(set.add("v"));
    }

    @Test
    public void deletionStatusAnswersGoOn() {
        List<Object> got = new ArrayList<>();
        Function1<Object, Object> sink = v -> got.add(v);
        // kind 8: "not scheduled" is an answer; other failures go on
        var other = new Failure(Failure.FailureType.HTTP_CLIENT_MISSING_RESPONSE_BODY);
        Function0<Object> none = () -> got.add("none");
        // The not-scheduled failure calls the no-argument function instead of the sink.
        new LambdaDispatcher(8, none, sink).invoke(new Failure(Failure.FailureType.HTTP_REQUEST_FORGET_NOT_SCHEDULED));
        // Any other failure goes to the sink unchanged, so got ends with that failure object
        // itself.
        new LambdaDispatcher(8, none, sink).invoke(other);
        assertEquals(List.of("none", other), got);
        // kind 7: a scheduled deletion as its status
        got.clear();
        var response = new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UnderAge, 1L, 99L,
                new ForgetUserResponse.ScheduledAgeRange("13-15"), "android");
        // Kind 7 turns the response into a ForgetUserStatus from the state, the second long (99),
        // the type, the age range's text and the platform; the first long (1) is not carried over.
        new LambdaDispatcher(7, new ForgetUserController(), sink).invoke(response);
        assertEquals(List.of(new ForgetUserStatus(ForgetState.Pending, 99L, DeletionRequestType.UnderAge, "13-15", "android")), got);
    }

    @Test
    public void onlyUnderageIsCancelled() {
        List<String> calls = new ArrayList<>();
        UserDeletionListener listener = (UserDeletionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UserDeletionListener.class}, (p, m, a) -> calls.add(m.getName() + " " + ((Failure) a[0]).getCode()));
        var cancel = new LambdaDispatcher(10, new ForgetUserController(), listener);
        // A user-requested deletion is not cancelled, so the listener hears nothing.
        cancel.invoke(new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UserRequested, 0L, 0L, null, null));
        assertTrue(calls.isEmpty());
        // an unstarted controller fails to cancel, and the listener hears it
        cancel.invoke(new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UnderAge, 0L, 0L, null, null));
        // The failure reaches onCancelForgetUserResultFailure with code 100.
        assertEquals(List.of("onCancelForgetUserResultFailure 100"), calls);
    }

    @Test
    public void vastStatesReachFlagOrListener() {
        List<String> calls = new ArrayList<>();
        // The anonymous listener records each call to a, b and c, including a's flag.
        var listener = new z0() {
            @Override public void a(boolean flag) { calls.add("a " + flag); }
            @Override public void b() { calls.add("b"); }
            @Override public void c() { calls.add("c"); }
        };
        var ad = new s();
        // The six states are sent in order through new dispatchers that share the same ad and
        // listener.
        for (Object state : new Object[] {c.g, c.h, c.b, b.a, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d(true), c.f}) new LambdaDispatcher(12, ad, listener).invoke(state);
        // Six states give five listener calls, so one state in the list makes no listener call at
        // all.
        assertEquals(List.of("a true", "c", "a false", "b", "a true"), calls);
        assertFalse(ad.i.getValue());
        // After that sequence the flag i is false, and this one further invoke leaves it true.
        new LambdaDispatcher(12, ad, listener).invoke(c.e);
        assertTrue(ad.i.getValue());
    }
}
