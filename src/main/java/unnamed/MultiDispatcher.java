/*
 * One class implements many small callback interfaces and picks its behaviour by the kind fixed at
 * construction, so a single instance can stand in for one callback object. Each interface method
 * either switches on kind or forwards straight to a static helper. The static methods build
 * exceptions with formatted messages and throw them. Two of them rethrow the exception they create
 * through sneakyThrow, so it propagates unchanged with no throws clause.
 */
package unnamed;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.util.concurrent.ExecutorService;

public final class MultiDispatcher implements ItemCallback, com.lormetix.adn.d.j, WindowInsetsListener, com.lormetix.adn.d.o.b,
        com.lormetix.adn.B.g.a, com.lormetix.adn.n.f.b, com.lormetix.adn.h.g, com.lormetix.adn.m.g.b,
        com.lormetix.adn.a.h, com.lormetix.adn.w.k.a.a_2,
        com.applovin.impl.sdk.m.d {
    /**
     * Only a_5, apply and the five-int a read this value; every other interface method acts the
     * same for any kind.
     */
    public final int kind;

    public MultiDispatcher(int kind) {
        this.kind = kind;
    }

    public static void raiseProtocolError() {
        try {
            throw new com.fyber.inneractive.sdk.protobuf.m1();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The int is cast to char, so 65 and index 7 give "Failed writing A at index 7"; values above
     * 0xFFFF keep only their low 16 bits.
     */
    public static void failWriteAtIndex(int character, long index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) character + " at index " + index);
    }

    public static void throwIllegalArgument(int value, String detail) {
        // The value is appended directly after detail, so callers must put any separator at the
        // end of detail.
        throw new IllegalArgumentException(detail + value);
    }

    public static void throwNumberFormat(Object suffix, String detail) {
        throw new NumberFormatException(detail + suffix);
    }

    public static void raiseParseError(String detail) {
        try {
            throw new com.fyber.inneractive.sdk.protobuf.n1(detail);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntime(String detail, Throwable cause) {
        throw new RuntimeException(detail, cause);
    }

    /**
     * The three parts are appended to the caller's builder, so that builder is changed even though
     * the method never returns.
     */
    public static void throwIllegalState(StringBuilder builder, Object first, Object second, Object third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalArgumentCause(Throwable cause) {
        throw new IllegalArgumentException(cause);
    }

    public static void throwIllegalStateCode(int code, String detail) {
        throw new IllegalStateException(detail + code);
    }

    public static void throwAssertion(Object suffix, String detail) {
        throw new AssertionError(detail + suffix);
    }

    public static void throwIllegalStateCause(String detail, Throwable cause) {
        throw new IllegalStateException(detail, cause);
    }

    public static void rethrowAsIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    @Override
    public void a_5(Object entry) {
        // Kinds 1, 2, 3 and 5 cast entry to com.lormetix.adn.m.f.a. Every other kind, including 0
        // and 4, shuts entry down as an ExecutorService, so a mismatched kind throws
        // ClassCastException.
        switch (kind) {
            case 1:
                com.lormetix.adn.m.b.a(3, (com.lormetix.adn.m.f.a) entry);
                break;
            case 2:
                ((com.lormetix.adn.m.f.a) entry).c();
                break;
            case 3:
                ((com.lormetix.adn.m.f.a) entry).b();
                break;
            case 5:
                ((com.lormetix.adn.m.f.a) entry).a();
                break;
            default:
                ((ExecutorService) entry).shutdown();
                break;
        }
    }

    @Override
    public Object apply(Object item) {
        // Kinds 0 and 4 call t and E. Kind 1 and every unlisted kind call p, so the explicit case
        // 1 gives the same result as the fallback.
        switch (kind) {
            case 0:
                return com.applovin.impl.sdk.ad.b.t((com.applovin.impl.j5) item);
            case 1:
                return com.applovin.impl.sdk.ad.b.p((com.applovin.impl.j5) item);
            case 4:
                return com.applovin.impl.sdk.ad.b.E((com.applovin.impl.j5) item);
        }
        return com.applovin.impl.sdk.ad.b.p((com.applovin.impl.j5) item);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // The cast to the type variable is unchecked and erased, so no check runs and the original
        // throwable propagates. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) e;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Independent of kind; forwards the view and insets unchanged and returns whatever the
        // static helper gives back.
        return com.five_corp.ad.internal.fullscreen.c.a(view, windowInsetsCompat);
    }

    @Override
    public String a(ContentResolver contentResolver, String name) {
        // The platform returns null when no system setting has that name.
        return Settings.System.getString(contentResolver, name);
    }

    @Override
    public String a(com.lormetix.adn.g.j input) {
        return com.lormetix.adn.h.g.b(input);
    }

    @Override
    public void a() {
        com.lormetix.adn.m.g.b.b();
    }

    @Override
    public Bundle a(Bundle bundle) {
        return com.lormetix.adn.n.f.b.b(bundle);
    }

    @Override
    public void a(Object player, com.lormetix.adn.a.l flagSet) {
        // The player is cast unchecked, so an object of any other type throws ClassCastException
        // here.
        com.lormetix.adn.k.c.a((com.lormetix.adn.k.b) player, flagSet);
    }

    @Override
    public boolean a(int first, int second, int third, int fourth, int fifth) {
        // Kind 14 routes to com.lormetix.adn.F.d.a. Every other kind, including those used by a_5
        // and apply, goes to com.lormetix.adn.B.g.b.
        switch (kind){
            case 14 : return com.lormetix.adn.F.d.a(first, second, third, fourth, fifth);
            default: return com.lormetix.adn.B.g.b(first, second, third, fourth, fifth);
        }
    }
}
