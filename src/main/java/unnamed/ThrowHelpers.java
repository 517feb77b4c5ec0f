/*
 * Combines two unrelated roles: static helpers that each build one exception message and throw it,
 * and a small callback object whose kind field selects the behaviour of several interface methods.
 * Kind is read only by the ContentResolver lookup, a_6 and a_5; a(Object) and apply ignore it, and
 * the static helpers never touch any instance. Each helper is declared void but never returns
 * normally, so the compiler still expects a return or throw after the call.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.RemoteException;
import android.provider.Settings;

import com.google.android.gms.internal.ads.zzflf;
import com.google.android.gms.internal.ads.zzies;
import com.google.android.gms.internal.ads.zziet;
import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.play_billing.zzgs;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

public final class ThrowHelpers implements com.applovin.impl.sdk.m.d, ValueFunction, com.lormetix.adn.d.o.a,
        com.lormetix.adn.n.n.f, com.applovin.impl.u3.b {

    @Override
    public String a(ContentResolver contentResolver, String str) {
        // Kind 0 reads the secure settings table and every other kind reads the global table;
        // either returns null when the name is not set.
        if (kind == 0) {
            return Settings.Secure.getString(contentResolver, str);
        }
        return Settings.Global.getString(contentResolver, str);
    }

    public static void throwParseError(String message) throws zziet {
        throw new zziet(message);
    }

    @Override
    public Object a(Object value) {
        // Any non-Long input throws ClassCastException at the cast.
        return com.applovin.impl.w3.b((Long) value);
    }

    @Override
    public int a_6(Object value) {
        com.lormetix.adn.n.j entry = (com.lormetix.adn.n.j) value;
        // Kind 5 routes the entry to a(...) and any other kind to b(...), both on the same helper
        // class.
        if (kind == 5) {
            return com.lormetix.adn.n.n.a(entry);
        }
        return com.lormetix.adn.n.n.b(entry);
    }

    @Override
    public void a_5(Object value) {
        com.lormetix.adn.a.y.c callback = (com.lormetix.adn.a.y.c) value;
        // Kind 4 passes the callback to a static helper and returns; any other kind calls the
        // callback's c() directly.
        if (kind == 4) {
            com.lormetix.adn.j.n.b(callback);
            return;
        }
        callback.c();
    }

    public static void throwLengthTooLargeWithSuffix(int capacity, int length, int n) {
        // capacity only presizes the StringBuilder and does not appear in the message.
        throw new IllegalArgumentException(new StringBuilder(capacity).append("Length too large: ").append(length).append(n).toString());
    }

    public static void throwSourceSubfieldNull(int capacity, int index, Object value) {
        throw new IllegalStateException(new StringBuilder(capacity).append("Source subfield ").append(index).append(" is present but null: ").append(value).toString());
    }

    public static void throwInvalidReadResult(int read, Object stream) {
        throw new IllegalStateException(stream + "#read(byte[]) returned invalid result: " + read + "\n" + "The InputStream implementation is buggy.");
    }

    public static void throwParameterCountMismatch(int actual, Object value1, Object value2, int expected) {
        throw new IllegalArgumentException("" + value1 + value2 + actual + " parameters found " + expected);
    }

    public static void throwIndexOutOfBounds(int actual, StringBuilder length) {
        // The caller's builder is mutated: actual is appended to its existing text before the
        // throw.
        length.append(actual);
        throw new IndexOutOfBoundsException(length.toString());
    }

    public static void throwIoException(Object message, String prefix) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(message).toString());
    }

    public static void throwPlayerException(String message) {
        // The unchecked helper throws before returning, so the outer throw never runs; it only
        // lets the compiler treat the line as ending the method.
        throw sneakyThrow(new com.fyber.inneractive.sdk.player.exoplayer2.r(message));
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }


    /**
     * Set at construction and never changed; only the instance interface methods read it.
     */
    public final int kind;

    public ThrowHelpers(int kind) {
        this.kind = kind;
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwLengthTooLarge(int length, int n) {
        throw new IllegalArgumentException("Length too large: " + length + n);
    }

    @Override
    public Object apply(Object value) {
        return com.applovin.impl.m3.h((com.applovin.impl.j5) value);
    }


    public static void throwWrapped(Throwable unhandled) throws zzflf {
        throw new zzflf(unhandled);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalArgumentWithValue(int n, Object value) {
        throw new IllegalArgumentException("" + value + n);
    }

    public static void throwInvalidProtocol(String message) throws zzgs {
        throw new zzgs(message);
    }

    public static void throwInvalidWireType() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }

    public static void throwIllegalArgumentWithMessage(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwSecurityException(String message) {
        throw sneakyThrow(new GeneralSecurityException(message));
    }

    public static void throwInvalidWireTypeError() throws zzies {
        throw new zzies("Protocol message tag had invalid wire type.");
    }

    public static void throwRuntime(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRemoteException() throws RemoteException {
        throw new RemoteException();
    }

    public static void throwProtocolFailure(String message) throws zzaeh {
        throw new zzaeh(message);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and a checked exception escapes; at calls
        // without a throws clause, T is inferred as RuntimeException.
        throw (T) thrown;
    }

}
