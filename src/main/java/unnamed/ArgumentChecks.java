/*
 * Groups static helpers that build an exception message by plain concatenation and throw it with
 * one class that implements many single-method callback interfaces. Each instance carries an int
 * type. invoke, createComponent and then switch on it to pick a behavior. The other callbacks act
 * the same for every instance, and several forward straight to one library call.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.ApsExternalUserIdPayload;
import com.five_corp.ad.internal.view.F;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.vungle.ads.internal.util.FileUtility;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.text.Charsets;

public final class ArgumentChecks implements ApsExternalUserIdPayload.ExternalIdsSource, ValueMapper, FloatMapping, LogFilter, ListenerAction, InstanceFactory, WindowInsetsListener, Continuation, FileUtility.ObjectInputStreamProvider, OnFailureListener {
    public final int type;

    public ArgumentChecks(ModeSelector selector) {
        // The selector is not read. Every instance built this way gets type 8, which sends invoke,
        // createComponent and then to their default branches.
        this.type = 8;
    }

    public ArgumentChecks(int type) {
        this.type = type;
    }

    /**
     * The message is str, then value, then charCode as a single char, so ("size ", 3, 46) yields
     * "size 3." before the throw.
     */
    public static void throwIllegalArgument(int value, int charCode, String str) {
        String errorMessage = new StringBuilder(str).append(value).append((char) charCode).toString();
        throw new IllegalArgumentException(errorMessage.toString());
    }

    public static void throwAssertion(Object errorMessage, String str) {
        throw new AssertionError(new StringBuilder(str).append(errorMessage).toString());
    }

    /**
     * The three objects follow str with no separators, so ("bad ", 1, "/", 2) gives "bad 1/2".
     */
    public static void throwAssertionWithArgs(String str, Object arg2, Object arg3, Object arg4) {
        String errorMessage = new StringBuilder(str).append(arg2).append(arg3).append(arg4).toString();
        throw new AssertionError(errorMessage);
    }

    public static void throwIllegalState(Object errorMessage, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(errorMessage).toString().toString());
    }

    /**
     * The checked FileNotFoundException escapes through sneakyThrow, so this method needs no
     * throws clause. The throw keyword only satisfies the compiler, since sneakyThrow never
     * returns.
     */
    public static void throwFileNotFound(Object errorMessage, String str) {
        throw sneakyThrow(new FileNotFoundException(new StringBuilder(str).append(errorMessage).toString()));
    }

    /** Throws IllegalArgumentException with the message when the condition does not hold. */
    public static void checkArgument(String message, boolean condition) {
        Assertions.check(message, condition);
    }

    @Override
    public float transform(float f) {
        return f;
    }

    @Override
    public Object apply(Object obj) {
        // A non-SessionEvent argument fails this cast with ClassCastException. Otherwise the event
        // is encoded by SessionEvents.ENCODER and the JSON is returned as UTF-8 bytes.
        SessionEvent event = (SessionEvent) obj;
        String json = SessionEvents.ENCODER.encode(event);
        // getClass is called only as a null check. A null json or event throws
        // NullPointerException here, before anything is logged.
        json.getClass();

        event.getClass();

        // The log text is fixed and does not depend on which event was encoded.
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        bytes.getClass();
        return bytes;
    }

    @Override
    public List get() {
        return AdRegistration.getApsExternalUserIdList();
    }

    @Override
    public void invoke(Object target) {
        // Types 13 and 14 report a release timeout with code 1003. Type 15 is a seek, type 16 is a
        // first frame, and any other type casts target to LegacyPlaybackListener.
        switch (type) {
            // target must be the listener type that its case casts to. A mismatch throws
            // ClassCastException before any listener is called.
            case 13:
                LegacyPlaybackListener listener = (LegacyPlaybackListener) target;
                TimeoutError userMessage = new TimeoutError("Player release timed out.");
                listener.onPlaybackError(new PlaybackError(2, userMessage, 1003));
                break;
            case 14:
                PlayerListener audioListener = (PlayerListener) target;
                TimeoutError userMessage2 = new TimeoutError("Player release timed out.");
                audioListener.onPlayerError(new PlayerError(2, userMessage2, 1003));
                break;
            case 15:
                ((LegacyPlaybackListener) target).onSeekProcessed();
                break;
            case 16:
                ((PlayerListener) target).onRenderedFirstFrame();
                break;
            default:
                ((LegacyPlaybackListener) target).onRenderedFirstFrame();
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return F.a(view, windowInsetsCompat);
    }

    @Override
    public Object createComponent(SessionInput componentContainer) {
        // Types 9, 10 and 11 each return the value held by a different ExecutorsRegistrar Lazy.
        // Type 28 and the default pass componentContainer on to a registrar, so any unlisted type,
        // including 8, gets the sessions component.
        switch (type) {
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 12:
                Lazy lazy = ExecutorsRegistrar.a;
                // Type 12 returns the shared DefaultExecutor instance rather than a value taken
                // from a Lazy.
                return DefaultExecutor.INSTANCE;
            case 28:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return FirebaseSessionsRegistrar.b(componentContainer);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        FirebaseCrashlytics.a(exception);
    }

    @Override
    public ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }

    @Override
    public Object then(Task task) {
        // The task is never inspected. Type 19 yields 403 and every other type yields -1, boxed as
        // Integer.
        switch (type) {
            case 19:
                return 403;
            default:
                return -1;
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type is RuntimeException so callers can write throw sneakyThrow(...). T is
        // inferred as an unchecked type at the call site, so the unchecked cast lets a checked
        // exception pass without a throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
