/*
 * A stateless singleton that builds a platform OnBackAnimationCallback forwarding each of its four
 * events to the matching Kotlin function it was given.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The platform back callback of API 34, which also hears the back gesture's start, progress and cancel.
 */
public final class BackAnimationApi34 {
    public static final BackAnimationApi34 INSTANCE = new BackAnimationApi34();

    private BackAnimationApi34() {
    }

    public OnBackInvokedCallback createCallback(Function1 onBackStarted, Function1 onBackProgressed, Function0 onBackInvoked, Function0 onBackCancelled) {
        // Each call makes a new callback holding the four functions. The BackEvent reaches the
        // started and progressed functions unchanged, and the functions' return values are
        // ignored.
        return new OnBackAnimationCallback() {
            @Override
            public void onBackStarted(BackEvent backEvent) {
                onBackStarted.invoke(backEvent);
            }

            @Override
            public void onBackProgressed(BackEvent backEvent) {
                onBackProgressed.invoke(backEvent);
            }

            @Override
            public void onBackInvoked() {
                onBackInvoked.invoke();
            }

            @Override
            public void onBackCancelled() {
                onBackCancelled.invoke();
            }
        };
    }
}
