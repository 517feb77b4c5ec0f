/*
 * The private constructor blocks instantiation from outside, so only the static defaults field is
 * reachable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Initializers of shared lazy values. defaults makes the main thread's handler, on which drawables
 * schedule and unschedule their frames (DefaultsHolder keeps the one it makes).
 */
public final class Initializers {
    private Initializers() {
    }

    public static final Function0 defaults = new Function0() {
        @Override
        public Object invoke() {
            // Each invoke creates a new Handler on the main looper, so keeping one is up to the
            // caller.
            return new Handler(Looper.getMainLooper());
        }
    };
}
