package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.material.datepicker.f;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.ads.appopen.AppOpenAd;
import com.lormetix.adn.core.AdInstance;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.JsonArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Session-13 audit round 2 of AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class Audit1312bTest {
    private final List<String> heard = new ArrayList<>();

    /** A listener that notes each call with its arguments (an ad info by its ad unit). */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.invoke(heard, args);
            }
            StringBuilder call = new StringBuilder(m.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg instanceof MediationAdInfo ? ((MediationAdInfo) arg).getAdUnitId() : arg);
            }
            heard.add(call.toString());
            return null;
        }));
    }

    @Test
    public void indexInfoKeepsTableColumnsInKeyOrder() throws Exception {
        MatrixCursor cursor = new MatrixCursor(new String[] {"seqno", "cid", "name", "desc"});
        cursor.addRow(new Object[] {1, 0, "a", 0});
        cursor.addRow(new Object[] {0, 2, "b", 1});
        cursor.addRow(new Object[] {2, -1, null, 0});
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportSQLiteDatabase.class}, (proxy, method, args) -> heard.add((String) args[0]) ? cursor : null);
        TableInfo.Index index = CommonUtils.readIndexInfo(db, "idx", true);
        assertEquals(Arrays.asList("PRAGMA index_xinfo(`idx`)"), heard);
        assertEquals(new TableInfo.Index("idx", true, Arrays.asList("b", "a"),
                Arrays.asList("DESC", "ASC")), index);
    }

    @Test
    public void paragraphsAreDrawnOneBelowTheOther() {
        Canvas canvas = new Canvas() {
            @Override public void translate(float dx, float dy) { heard.add("down " + dy); }
        };
        List<Object> items = new ArrayList<>();
        for (float height : new float[] {10f, 4f}) {
            items.add(new DrawItem(new ParagraphDrawable() {
                @Override public void draw(DrawCanvas c, AnimationSpecs brush, float alpha, ShadowValue shadow,
                        DecorationValue decoration, WorkCanceller style) {
                    heard.add("draw " + height + " at " + alpha + (c.canvas == canvas));
                }
                @Override public float extent() { return height; }
            }));
        }
        CommonUtils.drawChildren(new DrawList(items), new DrawCanvas(canvas), new AnimationSpecs(0L), 0.5f, null, null, null);
        assertEquals(Arrays.asList("draw 10.0 at 0.5true", "down 10.0", "draw 4.0 at 0.5true", "down 4.0"), heard);
    }

    @Test
    public void searchFindsTheEntryOrItsInsertionPoint() {
        SortedIndexTable table = new SortedIndexTable(new int[] {1, 5, 9}, Arrays.asList("a", "b", "c"));
        assertEquals(1, CommonUtils.binarySearchIndex(table, 4));
        assertEquals(2, CommonUtils.binarySearchIndex(table, 6));
        assertEquals(0, CommonUtils.binarySearchIndex(table, -5));
    }

    @Test
    public void bitHelpersPackAndSpreadTheirValues() {
        long packed = CommonUtils.packFloatAndBoolean(-1.5f, true);
        assertEquals(-1.5f, Float.intBitsToFloat((int) (packed >>> 32)), 0f);
        assertEquals(1, (int) packed);
        assertEquals(0, (int) CommonUtils.packFloatAndBoolean(2f, false));
        // Compose's updateChangedFlags: a Different (0b10) parameter becomes Same (0b01); the rest stay.
        assertEquals(0b0010, CommonUtils.spreadBits(0b0100));
        assertEquals(0b1111, CommonUtils.spreadBits(0b1111));
        assertEquals(0b1011, CommonUtils.spreadBits(0b1011));
    }

    @Test
    public void keyActionsAndValueTypesAreNamed() {
        int key = KeyEvent.KEYCODE_A;
        assertEquals(2, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        assertEquals(1, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_UP, key)));
        assertEquals(0, CommonUtils.mapKeyAction(new KeyEvent(KeyEvent.ACTION_MULTIPLE, key)));
        List<String> names = new ArrayList<>();
        for (Object value : new Object[] {3, 2.5, "x", Map.of(), true, List.of()}) {
            names.add(CommonUtils.getValueTypeName(value));
        }
        assertEquals(Arrays.asList("number", "number", "string", "group", "boolean", null), names);
    }

    @Test
    public void negativeIndexesAndNonObjectPolymorphicValuesFail() {
        CommonUtils.requireNonNegative(0, "index");
        assertEquals("index cannot be negative but was: -2", assertThrows(IllegalArgumentException.class,
                () -> CommonUtils.requireNonNegative(-2, "index")).getMessage());
        assertTrue(assertThrows(SerializationException.class,
                () -> CommonUtils.throwPolymorphicError("Foo", new JsonArray(List.of()))).getMessage()
                .startsWith("Class with serial name Foo cannot be serialized polymorphically because it is represented as JsonArray."));
    }

    @Test
    public void canvasHolderBuildsFactoriesAndCompletesStartup() {
        Context context = RuntimeEnvironment.getApplication();
        CanvasHolder factories = new CanvasHolder(new ContextHolder(context));
        ContextFactory first = (ContextFactory) factories.get();
        assertSame(context, first.context);
        assertNotSame(first.uptimeClock, ((ContextFactory) factories.get()).uptimeClock);

        CrashlyticsController controller = new CrashlyticsController(Runnable::run);
        CanvasHolder startup = new CanvasHolder(new Canvas2(0, controller, null));
        assertTrue(startup.then(null).isComplete());
        assertFalse(controller.r.getTask().isComplete());
        assertTrue(startup.then(new AppSettings(null, null)).isComplete());
        assertTrue(controller.r.getTask().isComplete());
    }

    @Test
    public void sessionEventsAreEncodedAsUtf8Json() {
        byte[] bytes = (byte[]) new ArgumentChecks(0).apply(new SessionEvent("start"));
        assertEquals("{\"name\":\"start\"}", new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void appOpenLoaderShowsAValidAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle server = new Bundle();
        server.putString("parameter", "{\"ad_unit_id\":\"lt-open\"}");
        MediationAppOpenAdCallback callback = recorder(MediationAppOpenAdCallback.class);
        AppOpenLoader loader = new AppOpenLoader(new MediationAppOpenAdConfiguration(activity, server, new Bundle()),
                new MediationAdLoadCallback<Object, Object>() {
                    @Override public Object onSuccess(Object ad) { return callback; }
                    @Override public void onFailure(AdError error) { }
                });
        AppOpenAd ad = new AppOpenAd(activity, "lt-open");
        AdInstance instance = new AdInstance(new LormeTixAd("lt-open", "ad-1", LormeTixAdFormat.APP_OPEN), new JSONObject());
        instance.adListener = loader;
        ad.listener = loader;
        ad.instance = instance;
        loader.appOpenAd = ad;
        loader.onAdLoaded(instance.ad);
        loader.showAd(activity);
        assertTrue(ad.dialog.isShowing());
        assertFalse(ad.isValid());
        assertEquals(Arrays.asList("reportAdImpression", "onAdOpened"), heard);
    }

    private final AdLifecycleListener lifecycle = recorder(AdLifecycleListener.class);

    @Test
    public void forwarderKindsTellTheirHandlersListener() {
        Object[] handlers = {new InterstitialAdHandler(lifecycle), new RewardedAdHandler(lifecycle),
                new RewardedInterstitialAdHandler(lifecycle), new AppOpenAdHandler(lifecycle)};
        for (int kind = 0; kind < 4; kind++) {
            AdCallbackForwarder forwarder = new AdCallbackForwarder(handlers[kind], kind);
            forwarder.onAdShowedFullScreenContent();
            forwarder.onAdImpression();
            forwarder.onAdClicked();
            forwarder.onAdDismissedFullScreenContent();
            forwarder.onAdFailedToShowFullScreenContent(new AdError(kind, "k" + kind, "d"));
        }
        List<String> expected = new ArrayList<>();
        for (int kind = 0; kind < 4; kind++) {
            expected.addAll(Arrays.asList("onAdOpened", "onAdImpression", "onAdClicked", "onAdClosed",
                    "onAdFailedToShow " + kind + " AdError{code=" + kind + ", message=k" + kind + ", domain=d}"));
        }
        assertEquals(expected, heard);
    }

    @Test
    public void rewardedForwarderReportsShowsToTheAd() {
        AdMobRewardedVideo ad = new AdMobRewardedVideo("unit-r", recorder(IMediationAdRewardedVideoEventListener.class));
        AdCallbackForwarder forwarder = ad.getTimeoutCallback$MAdsAndroidSdk_release();
        forwarder.onAdShowedFullScreenContent();
        forwarder.onAdFailedToShowFullScreenContent(new AdError(1, "no fill", "d"));
        assertEquals(Arrays.asList("onAdShown unit-r ", "onAdShowFailed unit-r no fill "), heard);
    }

    @Test
    public void listenerAdapterKindsTellTheirHolderAndDropTheFailedView() {
        Context context = RuntimeEnvironment.getApplication();
        AdContainerState containerState = new AdContainerState();
        AdViewState viewState = new AdViewState();
        for (AdContainerState state : new AdContainerState[] {containerState, viewState}) {
            state.container = new FrameLayout(context);
            state.adView = new AdView(context);
            state.container.addView(state.adView);
        }
        AdListenerAdapter[] adapters = {new AdListenerAdapter(new ContainerAdHolder(lifecycle, containerState), 0),
                new AdListenerAdapter(new FullscreenAdHolder(lifecycle, viewState), 1)};
        for (AdListenerAdapter adapter : adapters) {
            adapter.onAdLoaded();
            adapter.onAdOpened();
            adapter.onAdFailedToLoad(new LoadAdError(3, "no fill", "d"));
        }
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onAdFailedToLoad 3 no fill", "onAdLoaded", "onAdOpened",
                "onAdFailedToLoad 3 no fill"), heard);
        assertEquals(0, containerState.container.getChildCount());
        assertEquals(0, viewState.container.getChildCount());
    }

    @Test
    public void calendarKindScrollsTheMonthsToTheArgument() {
        f calendar = new f();
        calendar.i_2 = new ListView(RuntimeEnvironment.getApplication()) {
            @Override public void smoothScrollToPosition(int position) { heard.add("scroll " + position); }
        };
        new CallbackDispatchRunnable(calendar, 7, 2).run();
        assertEquals(Arrays.asList("scroll 7"), heard);
    }
}
