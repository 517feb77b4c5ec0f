package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.MatrixCursor;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.base.ImpressionData;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobBanner;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;

import java.io.File;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Session-13 audit of the fragments AbstractStreamSource to CompressingSink: the jobs no test reached. */
@RunWith(RobolectricTestRunner.class)
public class Audit1312Test {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void appOpenLoaderHandsTheLoadedAdsEventsToTheMediationCallback() {
        Bundle server = new Bundle();
        server.putString("parameter", "{\"ad_unit_id\":\"lt-open\"}");
        Context context = RuntimeEnvironment.getApplication();
        MediationAppOpenAdCallback callback = new MediationAppOpenAdCallback() {
            @Override public void onAdFailedToShow(AdError error) { heard.add("show failed " + error.getCode()); }
            @Override public void reportAdImpression() { heard.add("impression"); }
            @Override public void reportAdClicked() { heard.add("clicked"); }
            @Override public void onAdOpened() { heard.add("opened"); }
            @Override public void onAdClosed() { heard.add("closed"); }
        };
        AppOpenLoader loader = new AppOpenLoader(new MediationAppOpenAdConfiguration(context, server, new Bundle()),
                new MediationAdLoadCallback<Object, Object>() {
                    @Override public Object onSuccess(Object ad) { heard.add("loaded"); return callback; }
                    @Override public void onFailure(AdError error) { heard.add("load failed"); }
                });
        assertEquals("lt-open", loader.adUnitId);
        loader.onAdClicked(null);
        loader.onAdLoaded(null);
        loader.onAdImpression(null);
        loader.onAdClicked(null);
        loader.onAdDismissed(null);
        loader.showAd(context);
        assertEquals(Arrays.asList("loaded", "impression", "opened", "clicked", "closed", "show failed 102"), heard);
    }

    private final IMediationAdBannerEventListener events = new IMediationAdBannerEventListener() {
        @Override public void onAdLoaded(MediationAdInfo info) { }
        @Override public void onAdLoadFailed(MediationAdInfo info, String error) { }
        @Override public void onAdShown(MediationAdInfo info, String entryPointId) { }
        @Override public void onAdDismissed(MediationAdInfo info, String entryPointId) { heard.add("dismissed " + info.getAdUnitId()); }
        @Override public void onAdShowFailed(MediationAdInfo info, String error, String entryPointId) { }
        @Override public void onAdImpressionRegistered(MediationAdInfo info, ImpressionData data, String entryPointId) { }
        @Override public void onAdClicked(MediationAdInfo info, String entryPointId) { heard.add("clicked " + info.getNetworkName()); }
        @Override public void onAdExpanded(MediationAdInfo info, String entryPointId) { }
        @Override public void onAdCollapsed(MediationAdInfo info, String entryPointId) { }
    };

    @Test
    public void adMobInterstitialAndBannerListenersReportClicksAndDismissalsToTheirAd() {
        AdMobInterstitialAd ad = new AdMobInterstitialAd("unit-i", events);
        ad.getFullScreenContentCallback().onAdClicked();
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        AdListenerAdapter banner = (AdListenerAdapter) new AdMobBanner("unit-b", events, 0).getAdListener();
        banner.onAdClicked();
        banner.onAdClosed();
        // Without a loaded ad's response info the info carries no network.
        assertEquals(Arrays.asList("clicked unknown", "dismissed unit-i", "clicked unknown", "dismissed unit-b"), heard);
    }

    @Test
    public void playerListenerKindsReachSeekAndFirstFrame() {
        LegacyPlaybackListener legacy = new LegacyPlaybackListener() {
            @Override public void onSeekProcessed() { heard.add("legacy seek"); }
            @Override public void onRenderedFirstFrame() { heard.add("legacy frame"); }
        };
        new ArgumentChecks(15).invoke(legacy);
        new ArgumentChecks(16).invoke(new PlayerListener() {
            @Override public void onTimelineChanged(Object timeline, int windowIndex) { }
            @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int windowIndex) { }
            @Override public void onRenderedFirstFrame() { heard.add("player frame"); }
        });
        new ArgumentChecks(17).invoke(legacy);
        assertEquals(Arrays.asList("legacy seek", "player frame", "legacy frame"), heard);
    }

    @Test
    public void variableValuesAreSetAlongTheirPathAndStoredLeavesWin() {
        HashMap<Object, Object> variables = new HashMap<>();
        HashMap<Object, Object> kinds = new HashMap<>();
        String[] path = CommonUtils.splitVariableName("group.level");
        assertArrayEquals(new String[] {"group", "level"}, path);
        Map<String, Object> stored = new HashMap<>(Map.of("hp", 3));
        CommonUtils.setVariableValue("group.level", path, stored, "group", variables, kinds);
        CommonUtils.setVariableValue("group.level", path, new HashMap<>(Map.of("hp", 9, "mp", 1)), "group", variables, kinds);
        assertEquals(Map.of("group", Map.of("level", Map.of("hp", 3, "mp", 1))), variables);
        assertEquals(Map.of("group.level", "group"), kinds);

        HashMap<Object, Object> copy = CommonUtils.deepCopyMap(variables);
        assertEquals(variables, copy);
        assertNotSame(variables.get("group"), copy.get("group"));
    }

    @Test
    public void foreignKeysAreReadInIdAndSequenceOrder() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "seq", "from", "to"});
        cursor.addRow(new Object[] {1, 0, "owner", "id"});
        cursor.addRow(new Object[] {0, 1, "b", "y"});
        cursor.addRow(new Object[] {0, 0, "a", "x"});
        List<ForeignKeyRow> rows = CommonUtils.readForeignKeys(cursor);
        assertEquals(Arrays.asList("a", "b", "owner"), Arrays.asList(rows.get(0).from, rows.get(1).from, rows.get(2).from));
        assertEquals("x", rows.get(0).to);
    }

    @Test
    public void polymorphicKindsAreRejectedAndTheDiscriminatorDefaults() {
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> CommonUtils.checkPolymorphicSerializer(SerialKind.ENUM.INSTANCE));
        assertTrue(error.getMessage().startsWith("Enums cannot be serialized polymorphically"));
        CommonUtils.checkPolymorphicSerializer(SerialKind.CONTEXTUAL.INSTANCE);
        assertEquals("type", CommonUtils.getDiscriminator(Json.Default, BooleanSerializer.descriptor));
    }

    @Test
    public void matrixTranslationMovesTheMappedBounds() {
        float[] matrix = CommonUtils.createIdentityMatrix();
        CommonUtils.translateMatrix(matrix, 10f, 5f);
        Bounds bounds = new Bounds();
        bounds.right = 4f;
        bounds.bottom = 2f;
        CommonUtils.transformBounds(matrix, bounds);
        assertEquals(Arrays.asList(10f, 5f, 14f, 7f), Arrays.asList(bounds.left, bounds.top, bounds.right, bounds.bottom));
        CommonUtils.setIdentity(matrix);
        assertArrayEquals(CommonUtils.createIdentityMatrix(), matrix, 0f);
    }

    @Test
    public void logMessagesCarryTheTraceOrNameAMissingNetwork() {
        assertEquals("fetch\n  UnknownHostException (no network)\n",
                CommonUtils.buildLogMessage("fetch", new RuntimeException(new UnknownHostException("h"))));
        assertTrue(CommonUtils.buildLogMessage("fetch", new IllegalStateException("boom"))
                .startsWith("fetch\n  java.lang.IllegalStateException: boom\n      at "));
        assertEquals("fetch", CommonUtils.buildLogMessage("fetch", null));
    }

    @Test
    public void comparatorMatchesOnlyACollectionSortedTheSameWay() {
        assertTrue(CommonUtils.isComparatorEqual(com.google.common.collect.Ordering.natural(), new TreeSet<>()));
        assertFalse(CommonUtils.isComparatorEqual(Comparator.reverseOrder(), new TreeSet<>()));
        assertFalse(CommonUtils.isComparatorEqual(com.google.common.collect.Ordering.natural(), new ArrayList<>()));
    }

    @Test
    public void deletingRecursivelyRemovesTheFilesAndKeepsTheDirectories() throws Exception {
        // Only files are deleted; the directories stay, emptied.
        File dir = Files.createTempDirectory("audit12").toFile();
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(new File(sub, "a.txt").createNewFile());
        assertTrue(new File(dir, "b.txt").createNewFile());
        assertTrue(CommonUtils.deleteRecursively(dir));
        assertEquals(Arrays.asList("sub"), Arrays.asList(dir.list()));
        assertEquals(0, sub.list().length);
    }

    @Test
    public void imageFormatsAreHandledByTheirMimeType() {
        CanvasHolder holder = new CanvasHolder();
        assertEquals(4, holder.supportsFormat(format("image/png")));
        assertEquals(1, holder.supportsFormat(format("image/x-unknown")));
        assertEquals(0, holder.supportsFormat(format("video/avc")));
    }

    private static androidx.media3.common.b format(String mimeType) {
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        return new androidx.media3.common.b(builder);
    }

    @Test
    public void windowInsetsAreKeptAndDrawingFollowsTheTopInset() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        assertSame(insets, new CanvasHolder(layout).onApplyWindowInsets(layout, insets));
        assertSame(insets, layout.o);
        assertTrue(layout.p);
        assertFalse(layout.willNotDraw());
    }

    @Test
    public void constructorDelegateBuildsAFreshInstance() throws Exception {
        CanvasHolder holder = new CanvasHolder((Object) ArrayList.class.getConstructor());
        Object first = holder.construct();
        assertTrue(first instanceof ArrayList);
        assertNotSame(first, holder.construct());
    }
}
