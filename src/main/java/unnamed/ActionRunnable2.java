/*
 * One Runnable class carries many different deferred calls, picked by an int code. The constructor
 * only stores the code and two untyped operands. run switches on the code, casts target and
 * argument to the types that case expects, and makes one call. Nothing is checked at construction,
 * so a mismatched pairing shows up as a ClassCastException only when run executes. Codes 6, 7 and
 * 10 do nothing when InstrumentationRegistry lists their class as disabled, and they pass any
 * Throwable to handleThrowable instead of letting it escape.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Pair;

import com.lormetix.adn.player.H;
import com.lormetix.adn.ads.LormeTixAdError;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAdError;
import com.vallania.sdk.flow.api.LoggingApiProvider;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class ActionRunnable2 implements Runnable {
    /**
     * Chooses the branch in run: codes 0 to 28 have their own case, and every other value,
     * negatives included, takes the default branch.
     */
    public final int type;
    /**
     * Receiver or first operand of the call; its required type depends on type and is cast only
     * inside run.
     */
    public final Object target;
    /**
     * Second operand, cast per case like target.
     */
    public final Object argument;

    public ActionRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in break, so one invocation makes exactly one call; running the same
        // instance again repeats that call.
        switch (this.type) {
            case 0: {
                com.lormetix.adn.b.b.a((Context) this.target, (com.lormetix.adn.d.i) this.argument);
                break;
            }
            case 1: {
                ((com.lormetix.adn.u.b.a) this.target).b((H) this.argument);
                break;
            }
            case 2: {
                com.applovin.impl.mediation.c.a((com.applovin.impl.mediation.c) this.target, (com.applovin.impl.e3) this.argument);
                break;
            }
            case 3: {
                ((com.lormetix.adn.m.c.e) this.target).b((com.lormetix.adn.a.m) this.argument);
                break;
            }
            case 4: {
                ((com.facebook.i) this.target).b((com.facebook.a) this.argument);
                break;
            }
            case 5: {
                // Completes a batch: every callback pair first, then the batch's handlers.
                ArrayList callbacks = (ArrayList) this.target;
                com.facebook.i0 batch = (com.facebook.i0) this.argument;
                // getClass on batch only forces a NullPointerException when batch is null, before
                // any callback has run.
                batch.getClass();
                for (Pair pair : (ArrayList<Pair>) callbacks) {
                    com.facebook.b0 callback = (com.facebook.b0) pair.first;
                    Object response = pair.second;
                    // Same null check for each response: a null second element stops the loop, so
                    // later callbacks and all handlers are skipped.
                    response.getClass();
                    callback.onCompleted((com.facebook.j0) response);
                }
                // Handlers in batch.e run only after every callback has completed, each by running
                // its a field on this thread.
                for (com.facebook.h handler : (ArrayList<com.facebook.h>) batch.e) {
                    handler.a.run();
                }
                break;
            }
            case 6: {
                com.facebook.appevents.b accessTokenPair = (com.facebook.appevents.b) this.target;
                com.facebook.appevents.f appEvent = (com.facebook.appevents.f) this.argument;
                // Skips everything when com.facebook.appevents.j is in the disabled set; any
                // Throwable below goes to handleThrowable.
                if (!InstrumentationRegistry.disabledClasses.contains(com.facebook.appevents.j.class)) {
                    try {
                        accessTokenPair.getClass();
                        com.facebook.f0 eventStore = com.facebook.appevents.j.a;
                        // The lookup by k and the append by a happen under eventStore's monitor;
                        // when k returns null, appEvent is dropped.
                        synchronized (eventStore) {
                            com.facebook.appevents.v eventsState = eventStore.k(accessTokenPair);
                            if (eventsState != null) {
                                eventsState.a(appEvent);
                            }
                        }
                        String str = com.facebook.appevents.m.c_3;
                        // If c.r() is 2 or j.a.j() is at most 100, a delayed run of j.d is
                        // scheduled; otherwise j.d(5) runs at once. Example: with j() returning
                        // 101 and r() not 2, the else branch runs.
                        if (com.facebook.c.r() == 2 || com.facebook.appevents.j.a.j() <= 100) {
                            if (com.facebook.appevents.j.c_3 == null) {
                                // The future is kept in c_3, and a new run is scheduled only while
                                // c_3 is null, so later events cannot stack further schedules.
                                com.facebook.appevents.j.c_3 = com.facebook.appevents.j.b.schedule(com.facebook.appevents.j.d, 15L, TimeUnit.SECONDS);
                            }
                        } else {
                            com.facebook.appevents.j.d(5);
                        }
                    } catch (Throwable error) {
                        InstrumentationRegistry.handleThrowable(com.facebook.appevents.j.class, error);
                    }
                }
                break;
            }
            case 7: {
                com.facebook.appevents.b accessTokenPair = (com.facebook.appevents.b) this.target;
                com.facebook.appevents.v eventsState = (com.facebook.appevents.v) this.argument;
                // Same disabled check and Throwable routing as case 6, around one call to k.B with
                // both operands.
                if (!InstrumentationRegistry.disabledClasses.contains(com.facebook.appevents.j.class)) {
                    try {
                        com.facebook.appevents.k.B(accessTokenPair, eventsState);
                    } catch (Throwable error) {
                        InstrumentationRegistry.handleThrowable(com.facebook.appevents.j.class, error);
                    }
                }
                break;
            }
            case 8: {
                Context context = (Context) this.target;
                com.facebook.appevents.m logger = (com.facebook.appevents.m) this.argument;
                // Reports which of the listed classes can be loaded, but only when that set
                // differs from the one stored last time.
                Bundle bundle = new Bundle();
                String[] strArr = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] strArr2 = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int length = strArr.length;
                int kitsBitmask = 0;
                // strArr and strArr2 are parallel: index i pairs a class name with a bundle key
                // and with bit i of kitsBitmask. Example: if only the first and tenth classes
                // load, the bundle gets two keys set to 1 and kitsBitmask is 1 | 512 = 513.
                for (int i = 0; i < length; i++) {
                    String className = strArr[i];
                    String key = strArr2[i];
                    try {
                        // Class.forName also initialises a class it finds; a
                        // ClassNotFoundException just leaves that key out and that bit clear.
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        kitsBitmask |= 1 << i;
                    } catch (ClassNotFoundException unused) {
                    }
                }
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // A missing preference reads as 0, so a first run logs only when at least one
                // class is present.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    // apply saves in the background; h runs only on a change, so repeated runs
                    // with the same classes log nothing.
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    logger.h(bundle, "fb_sdk_initialize");
                    break;
                }
                break;
            }
            case 9: {
                com.facebook.internal.s workItem = (com.facebook.internal.s) this.target;
                com.facebook.internal.d1 queue = (com.facebook.internal.d1) this.argument;
                // The finally block hands workItem to queue.a even when the task throws, and the
                // exception still leaves run.
                try {
                    ((VideoUploadTask) workItem.a).run();
                } finally {
                    queue.a(workItem);
                }
                break;
            }
            case 10: {
                com.facebook.login.w loginLogger = (com.facebook.login.w) this.target;
                Bundle parameters = (Bundle) this.argument;
                // Calls loginLogger.a with the heartbeat name unless com.facebook.login.w is
                // disabled; a Throwable goes to handleThrowable.
                if (!InstrumentationRegistry.disabledClasses.contains(com.facebook.login.w.class)) {
                    try {
                        loginLogger.a(parameters, "fb_mobile_login_heartbeat");
                        break;
                    } catch (Throwable error) {
                        InstrumentationRegistry.handleThrowable(com.facebook.login.w.class, error);
                        break;
                    }
                }
                break;
            }
            case 11: {
                ((MolocoUnityShowCallback) this.target).onAdShowFailed((String) this.argument, "Ad cannot be shown as it was not loaded");
                break;
            }
            case 12: {
                // Sends the error's ad unit id and its toString text, whereas case 11 passes
                // argument itself with a fixed message.
                MolocoUnityShowCallback molocoUnityShowCallback = (MolocoUnityShowCallback) this.target;
                MolocoAdError molocoAdError = (MolocoAdError) this.argument;
                molocoUnityShowCallback.onAdShowFailed(molocoAdError.getAdUnitId(), molocoAdError.toString());
                break;
            }
            // Cases 13 to 28 each make one call on target with argument, cast as shown; no field
            // of this class changes.
            case 13: {
                ((com.vallania.sdk.base.common.download.f) this.target).a((Bitmap) this.argument);
                break;
            }
            case 14: {
                ((com.vallania.sdk.base.common.executor.p) this.target).a(this.argument);
                break;
            }
            case 15: {
                ((com.vallania.sdk.base.common.h) this.target).a((String) this.argument, "recovery_init");
                break;
            }
            case 16: {
                ((com.vallania.sdk.base.common.mraid.v2.s0) this.target).b((String) this.argument);
                break;
            }
            case 17: {
                ((LoggingApiProvider) this.target).a((JSONArray) this.argument);
                break;
            }
            case 18: {
                com.vallania.sdk.flow.components.helper.c.a(this.target, (com.vallania.sdk.flow.context.a) this.argument);
                break;
            }
            case 19: {
                ((com.vallania.sdk.video.exo.a0) this.target).a((com.vallania.sdk.video.exo.e0) this.argument);
                break;
            }
            case 20: {
                ((com.vallania.sdk.video.exo.i0) this.target).b((com.vallania.sdk.video.exo.e2) this.argument);
                break;
            }
            case 21: {
                com.vallania.sdk.video.guava.c7.a((AudioTrack) this.target, (com.vallania.sdk.video.guava.k5) this.argument);
                break;
            }
            case 22: {
                ((com.vallania.sdk.video.guava.dj) this.target).a((com.vallania.sdk.video.guava.bj) this.argument);
                break;
            }
            case 23: {
                ((com.vallania.sdk.video.guava.h2) this.target).b((String) this.argument);
                break;
            }
            case 24: {
                ((com.vallania.sdk.video.guava.ns) this.target).b((String) this.argument);
                break;
            }
            case 25: {
                ((com.vallania.sdk.video.guava.ns) this.target).a((com.vallania.sdk.video.guava.ps) this.argument);
                break;
            }
            case 26: {
                ((com.vallania.sdk.video.guava.ns) this.target).a((Exception) this.argument);
                break;
            }
            case 27: {
                ((com.vallania.sdk.video.guava.rk) this.target).b((com.vallania.sdk.video.guava.yl) this.argument);
                break;
            }
            case 28: {
                ((com.vallania.sdk.video.guava.s7) this.target).b((com.vallania.sdk.video.exo.m0) this.argument);
                break;
            }
            // Any code outside 0 to 28 lands here, so an unlisted value still runs this call, with
            // its casts.
            default: {
                com.lormetix.adn.l0.d.f((com.lormetix.adn.l0.d) this.target, (LormeTixAdError) this.argument);
                break;
            }
        }
    }
}
