package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import androidx.activity.result.IntentSenderRequest;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lormetix.adn.Network;
import com.vallania.sdk.Await;
import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinAdEvent;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinCoroutines;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinInterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Jobs of the files from MethodInvokingConverter to RequestResultHandler that no test reached. */
@RunWith(RobolectricTestRunner.class)
public class Audit1315Test {
    private final List<String> calls = new ArrayList<>();
    private final com.facebook.o callback = new com.facebook.o() {
        @Override
        public void onSuccess(Object result) {
            if (result instanceof com.facebook.gamingservices.c) {
                calls.add("chosen " + ((com.facebook.gamingservices.c) result).a);
            } else if (result instanceof com.facebook.gamingservices.i) {
                calls.add("switched " + ((com.facebook.gamingservices.i) result).a);
            } else {
                calls.add("tournament " + ((com.facebook.gamingservices.x) result).a);
            }
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onError(com.facebook.r error) {
            calls.add("error " + error.getMessage());
        }
    };

    @After
    public void tearDown() {
        com.facebook.h0.sent.clear();
        com.facebook.gamingservices.r.b = null;
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void chosenContextBecomesTheCurrentOne() {
        new RequestResultHandler(1, callback).onRestore(null, bundle("id", "ctx1"));
        assertEquals(Collections.singletonList("chosen ctx1"), calls);
        assertEquals("ctx1", com.facebook.gamingservices.r.b.a);
    }

    @Test
    public void switchedContextIsTakenFromContextIdWithoutAnId() {
        new RequestResultHandler(3, callback).onRestore(null, bundle("context_id", "ctx2"));
        assertEquals(Collections.singletonList("switched ctx2"), calls);
        assertEquals("ctx2", com.facebook.gamingservices.r.b.a);
    }

    @Test
    public void tournamentAnswerGivesItsIdAndOtherwiseCancels() {
        new RequestResultHandler(5, callback).onRestore(null, bundle("tournament_id", "t9"));
        new RequestResultHandler(5, callback).onRestore(null, bundle("request", "r"));
        assertEquals(Arrays.asList("tournament t9", "cancel"), calls);
    }

    @Test
    public void shieldStartSendsStoredHangReportsOnce() throws Exception {
        com.facebook.y.applicationContext = RuntimeEnvironment.getApplication();
        File dir = CloseUtils.getReportsDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "anr_log_1.json"))) {
            out.write("{\"timestamp\":1,\"reason\":\"r\",\"callstack\":\"main\"}".getBytes(StandardCharsets.UTF_8));
        }
        new MultiModeCallback(15).b(false);
        assertEquals(false, ShieldInitState.enabled.get());
        new MultiModeCallback(15).b(true);
        for (int i = 0; i < 200 && com.facebook.h0.sent.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(ShieldInitState.enabled.get());
        assertTrue(com.facebook.h0.sent.get(0).get(0).body.has("anr_reports"));
    }

    @Test
    public void intentSenderRequestIsReadInItsWrittenOrder() throws Exception {
        // The platform's binder constructor: a sender that can be written to a parcel.
        IntentSender sender = IntentSender.class.getConstructor(IBinder.class).newInstance(new Binder());
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sender, 0);
        parcel.writeParcelable(new Intent("fill"), 0);
        parcel.writeInt(3);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        IntentSenderRequest request = (IntentSenderRequest) new ParcelableFactory(7).createFromParcel(parcel);
        parcel.recycle();
        assertEquals(sender, request.intentSender);
        assertEquals("fill", request.fillInIntent.getAction());
        assertEquals(3, request.flagsMask);
        assertEquals(4, request.flagsValues);
    }

    private static final Continuation<Object> CALLER = new Continuation<Object>() {
        @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        @Override public void resumeWith(Object result) { }
    };

    @Test
    public void amsReportGoesToTheNetworkWithItsTraceAfterTheFlow() throws Exception {
        Network.start(RuntimeEnvironment.getApplication());
        AmsReport report = new AmsReport(AppLovinAdEvent.Impression, "a@b", 7L, AdFormat.values()[0], "unit", "place", "net", 0.5);
        new MultiCaseCoroutine(report, null, 6).invoke(null, CALLER);
        Await.until(() -> Network.requests("/report").contains("\"event_id\":10001"), 5000);
        String sent = Network.requests("/report");
        assertTrue(sent, sent.contains("\"event_id\":10001"));
        assertTrue(sent, sent.contains("\"trace_id\":\"" + AppLovinCoroutines.flow.getValue() + "@ab\""));
    }

    @Test
    public void destroyingTheMaxInterstitialDropsIt() {
        IMediationAdEventListener events = (IMediationAdEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMediationAdEventListener.class}, (proxy, method, args) -> null);
        AppLovinInterstitialAd ad = new AppLovinInterstitialAd("unit", events);
        ad.interstitialAd = new MaxInterstitialAd("unit");
        new MultiCaseCoroutine(ad, null, 7).invoke(null, CALLER);
        assertNull(ad.interstitialAd);
        assertSame(null, new MultiCaseCoroutine(ad, null, 7).invoke(null, CALLER));
    }
}
