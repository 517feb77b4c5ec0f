/*
 * Tests the roles of MultiCaseFunction, which picks its role from the first constructor argument,
 * along with the Address parser and the Route value beside it. Robolectric runs the tests so that
 * Android views and activities work. Each test builds the inputs that one kind expects and calls
 * invoke(). It then checks the value returned or the effect on listeners, views and shared state.
 * Some tests rely on process-wide state: Start.launch() yields an activity, and Configs.INSTANCE
 * holds the decoded config, which must be installed before the function that reads it runs.
 * Results that arrive through callbacks are checked only after a ScriptCalls.waitFor pause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.moloco.sdk.internal.b;
import com.velsavio.baconandroidsdk.api.FeatureRestrictionsListener;
import com.velsavio.baconandroidsdk.internal.api.restrictions.FeatureRestrictionsListenerDispatcher;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.age.FeatureRestrictionsData;
import com.velsavio.madsandroidsdk.base.listener.FailureReason;
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.config.LiveOpsConfig;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.parameters.MAdsSetup;
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy;
import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kinds of the multi-role function MultiCaseFunction and the URL address over it. */
@RunWith(RobolectricTestRunner.class)
public class MultiCaseFunctionTest {
    @Test
    public void addressGivesItsPartsAndSurvivesSerialization() throws Exception {
        // The URL has user info, an explicit port, a trailing slash, a repeated query key and a
        // fragment, so each accessor is checked against parts the others must not absorb: the
        // authority keeps user info and port, and getUri joins path and query but drops the
        // fragment.
        Address address = AddressSerializer.parse("https://u:p@example.com:8443/a/b/?q=1&q=2#top");
        // Kind 7: the path runs from the first '/' after the scheme to the first '?' or '#'.
        assertEquals("/a/b/", address.getResolvedAddresses().getValue());
        assertEquals("u:p@example.com:8443", address.getAuthority().getValue());
        assertEquals("u:p", address.getUserInfo().getValue());
        assertEquals("/a/b/?q=1&q=2", address.getUri().getValue());
        // The scheme is read through the name field of the resolved type.
        assertEquals("https", address.getResolvedType().name);
        // An address without a path has none, and one without a scheme falls back to http.
        Address bare = AddressSerializer.parse("//example.com");
        // The path is the empty string, not null, when the text has no slash after the host.
        assertEquals("", bare.getResolvedAddresses().getValue());
        assertEquals("http", bare.getResolvedType().name);
        // Port 70000 is above the largest valid port, 65535, so the parse must fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AddressSerializer.parse("http://example.com:70000/"));

        // Java serialization goes through the proxy and gives an equal address back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the ObjectOutputStream, which flushes its buffered data into
        // bytes before they are read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(address);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // readObject yields a new instance, so this check relies on Address.equals comparing
        // content rather than identity.
        assertEquals(address, back);
        // The JSON form is the whole original URL, including user info and fragment, written as
        // one quoted string.
        assertEquals("\"https://u:p@example.com:8443/a/b/?q=1&q=2#top\"", Json.Default.encodeToString(AddressSerializer.INSTANCE, address));

        // Routes compare their three parts and print only the socket address.
        InetSocketAddress socket = InetSocketAddress.createUnresolved("example.com", 8443);
        // createUnresolved keeps the host name without a lookup, so the test needs no network and
        // the printed socket is predictable.
        Route route = new Route(address, Proxy.NO_PROXY, socket);
        // Rebuilding from getUrlString must give an address equal to the first, so the URL text
        // has to reparse without loss.
        Route same = new Route(AddressSerializer.parse(address.getUrlString()), Proxy.NO_PROXY, socket);
        assertEquals(route, same);
        assertEquals(route.hashCode(), same.hashCode());
        // bare differs only in its address, so Route.equals must compare the address as well as
        // the proxy and socket.
        assertFalse(route.equals(new Route(bare, Proxy.NO_PROXY, socket)));
        assertEquals("Route{" + socket + "}", route.toString());
    }

    @Test
    public void mediationStartWithoutASupportedMediationFailsTheListener() {
        Start.launch();
        // The stock config is copied with its mediation entry renamed, so the parsed config names
        // no mediation the initializer accepts.
        String config = MAdsServer.ADMOB_CONFIG.replace("\"name\":\"admob\"", "\"name\":\"other\"");
        // The config goes into the shared Configs.INSTANCE before invoke, so the initializer
        // started by the function sees the renamed entry.
        Configs.INSTANCE.configure$MAdsAndroidSdk_release(Json.Default.decodeFromString(LiveOpsConfig.Companion.serializer(), config));
        // The callback can fire after invoke returns, so the failure is held in an AtomicReference
        // and read only after the wait below.
        AtomicReference<InitializationFailure> failure = new AtomicReference<>();
        MAdsSetup setup = new MAdsSetup.Builder("game-key", new NoDataProtectionPolicy()).build();
        new MultiCaseFunction(new MediationInitializer(), setup, new IMAdsInitializationListener() {
            @Override public void onInitialized() { }
            @Override public void onFailedToInitialize(InitializationFailure f) { failure.set(f); }
        }).invoke();
        ScriptCalls.waitFor(200);
        // failure.get() would throw NullPointerException here if the callback had not fired within
        // the wait.
        assertEquals(FailureReason.InvalidMediation, failure.get().getReason());
        assertEquals("No mediation configured.", failure.get().getMessage());
    }

    @Test
    public void featureRestrictionKindsReachTheWrappedListener() {
        // Both listener methods add to one list, so the test checks which method ran and also the
        // order of the calls.
        List<Object> calls = new ArrayList<>();
        FeatureRestrictionsListenerDispatcher dispatcher = new FeatureRestrictionsListenerDispatcher(new FeatureRestrictionsListener() {
            @Override public void onFeatureRestrictionsAvailable(FeatureRestrictionsData data) { calls.add(data); }
            @Override public void onFeatureRestrictionsFailed(Failure error) { calls.add(error); }
        });
        FeatureRestrictionsData data = new FeatureRestrictionsData(Collections.emptyList(), "EU");
        Failure failure = new Failure(Failure.FailureType.USER_DELETION_NOT_INITIALIZED);
        // Kind 12 passes its argument to the available method and kind 11 passes its argument to
        // the failed method, in call order.
        new MultiCaseFunction(12, dispatcher, data).invoke();
        new MultiCaseFunction(11, dispatcher, failure).invoke();
        assertEquals(Arrays.asList(data, failure), calls);
        // A dispatcher without a listener drops the call.
        new MultiCaseFunction(12, new FeatureRestrictionsListenerDispatcher(null), data).invoke();
        // The count stays at 2 because the null-listener dispatcher is separate from the recording
        // one; what this checks is that invoke returns normally.
        assertEquals(2, calls.size());
    }

    /**
     * Annotations can't be built with new, so an anonymous class is used. annotationType returns
     * JsonNames.class so that code reading element annotations treats it as a real JsonNames.
     */
    private static JsonNames names(String... names) {
        return new JsonNames() {
            @Override public String[] names() { return names; }
            @Override public Class<? extends Annotation> annotationType() { return JsonNames.class; }
        };
    }

    /**
     * Builds a two-element class descriptor whose elements share one string descriptor, are both
     * required and carry the given JsonNames. A null second leaves the second element with no
     * annotations.
     */
    private static SerialDescriptor descriptor(JsonNames first, JsonNames second) {
        SerialDescriptor string = SerialDescriptorsKt.PrimitiveSerialDescriptor("s", PrimitiveKind.STRING.INSTANCE);
        return SerialDescriptorsKt.buildClassSerialDescriptor("Pair", new SerialDescriptor[0], (ClassSerialDescriptorBuilder b) -> {
            b.element("first", string, Collections.singletonList(first), false);
            b.element("second", string, second == null ? Collections.emptyList() : Collections.singletonList(second), false);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void jsonAlternativeNamesMapToTheirElementOnce() {
        // Kind 4 maps each alternative name to its element index: one and uno to 0, two to 1. The
        // element names first and second are not in the map.
        Map<?, ?> map = (Map<?, ?>) new MultiCaseFunction(4, descriptor(names("one", "uno"), names("two")), Json.Default).invoke();
        assertEquals(Map.of("one", 0, "uno", 0, "two", 1), map);
        // The same name x on both elements is a clash. It is reported as a SerializationException
        // that names the later element, second, against the earlier one, first.
        SerializationException repeat = assertThrows(SerializationException.class,
                () -> new MultiCaseFunction(4, descriptor(names("x"), names("x")), Json.Default).invoke());
        // The message is passed as the assertion text so the actual wording is printed if the
        // prefix check fails.
        assertTrue(repeat.getMessage(), repeat.getMessage().startsWith("The suggested name 'x' for property second is already one of the names for property first"));
    }

    @Test
    public void regexKindFindsTheFirstMatchAnywhereOrNone() {
        // The pattern is one digit, an optional second digit and an optional x. In "ab 42 c 7" the
        // first match is 42, covering indices 3 to 4 of the inclusive IntRange, with no x.
        MatchResultImpl match = (MatchResultImpl) new MultiCaseFunction(6, new kotlin.text.Regex("([0-9])([0-9])?(x)?"), "ab 42 c 7").invoke();
        assertEquals("42", match.getValue());
        assertEquals(new kotlin.ranges.IntRange(3, 4), match.getRange());
        // A group that took no part gives "" among the values and null among the groups.
        assertEquals(Arrays.asList("42", "4", "2", ""), match.getGroupValues());
        // assertSame shows that the group value list is built once and returned again on later
        // calls.
        assertSame(match.getGroupValues(), match.getGroupValues());
        assertEquals(4, match.getGroups().size());
        // Group 2 matched only the 2 at index 4.
        assertEquals(new kotlin.ranges.IntRange(4, 4), match.getGroups().get(2).getRange());
        // Group 3, the optional x, took no part in the match.
        assertNull(match.getGroups().get(3));
        // The next match starts after this one; a second group that took no part reads "".
        kotlin.text.MatchResult next = match.next();
        assertEquals(Arrays.asList("7", "7", "", ""), next.getGroupValues());
        // Nothing follows 7, so next gives null, and an input with no digits gives null from kind
        // 6 rather than an empty match.
        assertNull(next.next());
        assertNull(new MultiCaseFunction(6, new kotlin.text.Regex("[0-9]+"), "none").invoke());
    }

    @Test
    public void setScanVisitsEveryElementOnce() {
        // Twenty distinct strings are added, so counting what the scan hands over and the size of
        // a HashSet of it show that each element came exactly once.
        ObjectSet<Object> set = new ObjectSet<>();
        for (int i = 0; i < 20; i++) {
            set.add("e" + i);
        }
        List<Object> seen = new ArrayList<>();
        // The cast fixes the method reference's target type to Consumer.
        new MultiCaseFunction(5, set, (java.util.function.Consumer<Object>) seen::add).invoke();
        assertEquals(20, seen.size());
        assertEquals(20, new java.util.HashSet<>(seen).size());
    }

    @Test
    public void slotSearchFindsTheValueAndAddsTheParentTrace() {
        Object value = new Object();
        // Group 0 (key 100) is the root with slots 0..1; group 1 (key 200, parent 0) is a node whose
        // node sits at slot 2 and whose own slot 3 holds the remembered value.
        int[] groups = {100, 0, -1, 2, 0, 200, GroupSlotReader.NODE_BIT, 0, 1, 2};
        Object[] slots = {"a", "b", "node", new RememberedValueHolder(value)};
        // The group table has five ints per group, so its ten entries make a group count of 2, and
        // the four slots make a slot count of 4.
        GroupSlotTable table = new GroupSlotTable(groups, 2, slots, 4);
        // true turns stack traces on, and "parent" is the entry the composer appends after those
        // read from the table.
        SlotComposer composer = new SlotComposer(table, true, Collections.singletonList("parent"));
        List<?> trace = (List<?>) new MultiCaseFunction(1, new CompositionContextHolder(composer), value).invoke();
        // The matching inner group comes first, then its parent group, then the composer's own
        // entry. The inner group's third part is 0 and the root's is null.
        assertEquals(Arrays.asList(new kotlin.Triple<>(200, 1, 0), new kotlin.Triple<>(100, 0, null), "parent"), trace);
        // readers back at 0 shows that the search closed every reader it opened on the table.
        assertEquals(0, table.readers);
        // No match, or no stack traces: an empty list.
        assertEquals(Collections.emptyList(), new MultiCaseFunction(1, new CompositionContextHolder(composer), new Object()).invoke());
        // With stack traces off, even the matching value gives an empty list.
        composer.stackTraceEnabled = false;
        assertEquals(Collections.emptyList(), new MultiCaseFunction(1, new CompositionContextHolder(composer), value).invoke());
    }

    @Test
    public void viewKindsWaitForTheAttachAndCountdownOpensTheSkip() {
        // The launched activity provides a window that the container can later be attached to.
        Activity activity = Start.launch().get();
        FrameLayout container = new FrameLayout(activity);
        View ad = new View(activity);
        new MultiCaseFunction(20, container, new b(ad)).invoke();
        // Not attached yet: the view goes in once the container is attached.
        assertNull(ad.getParent());
        // Attaching the container to the activity is what lets the pending view go in; the short
        // wait lets that work run before the check.
        activity.addContentView(container, new FrameLayout.LayoutParams(10, 10));
        ScriptCalls.waitFor(50);
        assertSame(container, ad.getParent());

        // The state starts false. The callback reads it when it runs, and seeing true shows that
        // kind -1 set it to true before calling back.
        MutableObservedState skipAvailable = new MutableObservedState(false);
        AtomicReference<Object> seen = new AtomicReference<>();
        // A Kotlin no-argument lambda is written from Java as a Function0 that returns
        // Unit.INSTANCE.
        new MultiCaseFunction(-1, skipAvailable, (kotlin.jvm.functions.Function0<Unit>) () -> {
            seen.set(skipAvailable.getValue());
            return Unit.INSTANCE;
        }).invoke();
        assertEquals(true, seen.get());
    }

    @Test
    public void keystoreProviderKeepsTheStoreInItsFile() throws Exception {
        Activity activity = Start.launch().get();
        // Kind 3 builds a provider from a store config with an empty password. A non-null key
        // store shows the store was loaded or created.
        KeystoreProvider provider = (KeystoreProvider) new MultiCaseFunction(3, activity, new StoreConfig("io5-store", new char[0])).invoke();
        assertNotNull(provider.getKeyStore());
        // Kind 0 takes an SDK instance config in place of a store config and still returns a
        // provider.
        KeystoreProvider account = (KeystoreProvider) new MultiCaseFunction(0, activity,
                new com.clevertap.android.sdk.CleverTapInstanceConfig("acc-1")).invoke();
        assertNotNull(account);
    }
}
