package unnamed;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.room.RoomDatabase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.tasks.*;
import com.moloco.sdk.internal.publisher.z0;
import com.moloco.sdk.publisher.*;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d;
import com.velsavio.baconandroidsdk.api.UserDeletionListener;
import com.velsavio.baconandroidsdk.internal.api.ForgetUserController;
import com.velsavio.baconandroidsdk.internal.model.response.ForgetUserResponse;
import com.velsavio.baconandroidsdk.model.Failure;
import com.velsavio.baconandroidsdk.model.forget.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Range 14, round 2: jobs that round 1 left untested. */
@RunWith(RobolectricTestRunner.class)
public class Audit1314bTest {
    @Test
    public void writeIsRecordedAndJoinsTheSet() {
        List<Object> writes = new ArrayList<>();
        var scope = new Disposable() {
            @Override public void dispose() { }
            @Override public void invalidateAll() { }
            @Override public void recordWrite(Object value) { writes.add(value); }
        };
        ObjectSet<Object> set = new ObjectSet<>();
        new LambdaDispatcher(4, scope, set).invoke("v");
        new LambdaDispatcher(4, scope, null).invoke("w");
        assertEquals(List.of("v", "w"), writes);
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
        new LambdaDispatcher(8, none, sink).invoke(new Failure(Failure.FailureType.HTTP_REQUEST_FORGET_NOT_SCHEDULED));
        new LambdaDispatcher(8, none, sink).invoke(other);
        assertEquals(List.of("none", other), got);
        // kind 7: a scheduled deletion as its status
        got.clear();
        var response = new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UnderAge, 1L, 99L,
                new ForgetUserResponse.ScheduledAgeRange("13-15"), "android");
        new LambdaDispatcher(7, new ForgetUserController(), sink).invoke(response);
        assertEquals(List.of(new ForgetUserStatus(ForgetState.Pending, 99L, DeletionRequestType.UnderAge, "13-15", "android")), got);
    }

    @Test
    public void onlyUnderageIsCancelled() {
        List<String> calls = new ArrayList<>();
        UserDeletionListener listener = (UserDeletionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {UserDeletionListener.class}, (p, m, a) -> calls.add(m.getName() + " " + ((Failure) a[0]).getCode()));
        var cancel = new LambdaDispatcher(10, new ForgetUserController(), listener);
        cancel.invoke(new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UserRequested, 0L, 0L, null, null));
        assertTrue(calls.isEmpty());
        // an unstarted controller fails to cancel, and the listener hears it
        cancel.invoke(new ForgetUserResponse(ForgetState.Pending, DeletionRequestType.UnderAge, 0L, 0L, null, null));
        assertEquals(List.of("onCancelForgetUserResultFailure 100"), calls);
    }

    @Test
    public void vastStatesReachFlagOrListener() {
        List<String> calls = new ArrayList<>();
        var listener = new z0() {
            @Override public void a(boolean flag) { calls.add("a " + flag); }
            @Override public void b() { calls.add("b"); }
            @Override public void c() { calls.add("c"); }
        };
        var ad = new s();
        for (Object state : new Object[] {c.g, c.h, c.b, b.a, new d(true), c.f}) new LambdaDispatcher(12, ad, listener).invoke(state);
        assertEquals(List.of("a true", "c", "a false", "b", "a true"), calls);
        assertFalse(ad.i.getValue());
        new LambdaDispatcher(12, ad, listener).invoke(c.e);
        assertTrue(ad.i.getValue());
    }

    @Test
    public void molocoLoadersLoadOrFail() {
        List<String> results = new ArrayList<>();
        var callback = new MediationAdLoadCallback<Object, Object>() {
            @Override public Object onSuccess(Object ad) { return null; }
            @Override public void onFailure(AdError error) { results.add(error.getCode() + " " + error.getDomain()); }
        };
        var interstitial = new InterstitialAd() {
            @Override public void load(String bid, Listener listener) { results.add("interstitial " + bid); }
            @Override public void show(InterstitialAdShowListener listener) { }
        };
        var iLoader = new InterstitialAdLoader(callback, "bid-i");
        new ListenerAdapter(iLoader, 4).invoke(interstitial, null);
        assertSame(interstitial, iLoader.interstitialAd);
        NativeAd nativeAd = (bid, listener) -> results.add("native " + bid);
        var nLoader = new NativeAdLoader(callback, "bid-n");
        // for a native ad, the ad object wins over an error
        var error = new MolocoAdError.AdCreateError(7, "bad");
        new ListenerAdapter(nLoader, 5).invoke(nativeAd, error);
        new ListenerAdapter(nLoader, 5).invoke(null, error);
        assertSame(nativeAd, nLoader.nativeAd);
        assertEquals(List.of("interstitial bid-i", "native bid-n", "7 com.moloco.sdk"), results);
    }

    @Test
    public void forgottenValueHandledByWhatItIs() {
        List<String> calls = new ArrayList<>();
        Object all = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Listener.class, Event.class, Disposable.class},
                (p, m, a) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == a[0] : calls.add(m.getName()));
        var subscriber = new ChannelSubscriber();
        new ListenerAdapter(subscriber, 1).invoke(null, all);
        new ListenerAdapter(subscriber, 1).invoke(null, "plain");
        assertEquals(1, ((ObjectSet<?>) subscriber.listenerSet).size);
        assertEquals(List.of(all), ((Notifier) subscriber.pendingListeners).queued);
        assertEquals(List.of(all), subscriber.released);
        assertEquals(List.of("dispose"), calls);
    }

    @Test
    public void flowContextCheck() {
        var name = new CoroutineName("flow");
        var job = new JobImpl(null);
        SafeCollector<Object> collector = new SafeCollector<>((value, continuation) -> Unit.INSTANCE, name.plus(job));
        var check = new ListenerAdapter(collector, 8);
        assertEquals(1, check.invoke(0, name));
        assertEquals(Integer.MIN_VALUE, check.invoke(0, new CoroutineName("other")));
        assertEquals(3, check.invoke(2, job));
        assertThrows(IllegalStateException.class, () -> check.invoke(0, new JobImpl(null)));
    }

    @Test
    public void snapshotFlowGetsSetsItReads() {
        var channel = new BufferedChannel<Object>(Integer.MAX_VALUE, null);
        var observer = new ListenerAdapter(channel, 10);
        var drawnOnly = new ObjectSet<Object>();
        drawnOnly.add(new ObservedState(2));
        observer.invoke(new SnapshotSet<>(drawnOnly), null);
        observer.invoke(Set.of(new ObservedState(1)), null);
        assertTrue(channel.isEmpty());
        var flowRead = new ObjectSet<Object>();
        flowRead.add(new ObservedState(4));
        observer.invoke(new SnapshotSet<>(flowRead), null);
        assertFalse(channel.isEmpty());
    }

    @Test
    public void longBytesBecomeHexDigits() {
        byte[] hex = new byte[8];
        // bytes 3 to 0: the low four
        MediaUtils.writeEncoded(0x123456789abcdef0L, 0, 4, 8, hex);
        assertEquals("9abcdef0", new String(hex));
    }

    @Test
    public void emojiMetadataViaMetaTable() throws Exception {
        ByteBuffer font = ByteBuffer.allocate(68);
        font.putInt(0).putShort((short) 1).position(12);
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(0).position(40);
        font.putInt(1).putInt(0x456d6a69).putInt(28).putInt(0);
        font.order(ByteOrder.LITTLE_ENDIAN).putInt(56, 8).putShort(60, (short) 6).putInt(64, 4);
        Path file = Files.createTempFile("font", ".bin");
        Files.write(file, font.array());
        try (var ch = FileChannel.open(file)) {
            var meta = MediaUtils.readMetadataBox(ch.map(FileChannel.MapMode.READ_ONLY, 0, 68));
            assertEquals(List.of(64, 60, 6), List.of(meta.position, meta.vtableStart, meta.vtableSize));
        }
        // a table directory without 'meta' fails
        Files.write(file, font.putInt(12, 0).array());
        try (var ch = FileChannel.open(file)) {
            var mapped = ch.map(FileChannel.MapMode.READ_ONLY, 0, 68);
            assertThrows(java.io.IOException.class, () -> MediaUtils.readMetadataBox(mapped));
        }
        Files.delete(file);
    }

    @Test
    public void processLookups() {
        Context context = RuntimeEnvironment.getApplication();
        var app = context.getApplicationInfo();
        int pid = Process.myPid();
        app.processName = context.getPackageName();
        var main = new RunningAppProcessInfo(app.processName, 7, null);
        var background = new RunningAppProcessInfo(app.processName + ":bg", pid, null);
        var foreign = new RunningAppProcessInfo("other", 8, null);
        main.uid = background.uid = app.uid;
        foreign.uid = app.uid + 1;
        var am = Shadows.shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        am.setProcesses(List.of(main, foreign, background));
        List<ProcessInfo> mine = MediaUtils.getProcessesForApp(context);
        assertEquals(List.of(7, pid), List.of(mine.get(0).pid, mine.get(1).pid));
        assertEquals(List.of(true, false), List.of(mine.get(0).isDefaultProcess, mine.get(1).isDefaultProcess));
        assertEquals(app.processName + ":bg", MediaUtils.getCurrentProcess(context).processName);
        am.setProcesses(List.of(main));
        ProcessInfo fallback = MediaUtils.getCurrentProcess(context);
        assertEquals(List.of(pid, 0, false), List.of(fallback.pid, fallback.importance, fallback.isDefaultProcess));
    }

    @Test
    public void firstFinishedTaskDecides() {
        var slow = new TaskCompletionSource<Object>();
        var either = MediaUtils.whenAnyComplete(slow.getTask(), Tasks.forResult("fast"));
        slow.setResult("slow");
        assertEquals("fast", either.getResult());
        var failed = MediaUtils.whenAnyComplete(Tasks.forException(new IllegalStateException("x")), new TaskCompletionSource<>().getTask());
        assertTrue(failed.getException() instanceof IllegalStateException);
        // one cancel waits for the other task
        assertFalse(MediaUtils.whenAnyComplete(new TaskCompletionSource<>().getTask(), Tasks.forCanceled()).isComplete());
        var cancelled = MediaUtils.whenAnyComplete(Tasks.forCanceled(), Tasks.forCanceled());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isCanceled());
    }

    @Test
    public void groupWalks() {
        // group 0 (key 100, a mark) holds group 1 (key 206: reference key, holder)
        var ref = new CompositionRef();
        var table = new GroupSlotTable(new int[] {100, GroupReader.CONTAINS_MARK_BIT, -1, 2, 0,
                206, GroupReader.OBJECT_KEY_BIT, 0, 1, 0}, 2, new Object[] {CompositionKeys.reference, new ReferenceHolder(ref)}, 2);
        var reader = new GroupReader(table);
        assertEquals(Integer.valueOf(1), MediaUtils.indexOfTag(reader, ref, 0, 2));
        assertNull(MediaUtils.indexOfTag(reader, new CompositionRef(), 0, 2));
        assertEquals(List.of(new kotlin.Pair<>(206, 9), new kotlin.Pair<>(100, 1)), MediaUtils.collectIndices(reader, 1, 9));
    }

    @Test
    public void databaseNeedsANonBlankName() {
        Context context = RuntimeEnvironment.getApplication();
        var e = assertThrows(IllegalArgumentException.class, () -> MediaUtils.buildDatabase(context, RoomDatabase.class, " "));
        assertTrue(e.getMessage().startsWith("Cannot build a database with null or empty name"));
    }
}
