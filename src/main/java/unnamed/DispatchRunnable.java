/*
 * Packs one deferred call into a Runnable. The constructors store a target, an int code, an
 * argument and a kind, and run casts target and argument according to kind and makes a single
 * call. Kinds 0 and 1 deliver activity results through a ComponentResultRegistry, kind 3 starts a
 * billing product query, and kinds 4 and 5 fan an event out to a listener set. The constructors
 * that take no code set postedKinds, which sends run to runPosted, where kinds 10, 19 and 28 mean
 * different work than in run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.core.properties.SdkProperties;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.api.DatabaseApiProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run, or in runPosted when postedKinds is set; in run, kinds above 16
     * take the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Request code or flag passed along with the call; in kinds 4 and 5, -1 means no flag is
     * added.
     */
    public final int code;

    public final Object argument;

    /**
     * Set by the constructors (target, kind) and (kind, target, argument): their runnables take
     * the kinds of runPosted, a set of their own.
     */
    private boolean postedKinds;

    public DispatchRunnable(Object target, int code, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int code = this.code;
        Object argument = this.argument;
        Object target = this.target;
        if (this.postedKinds) {
            runPosted();
            return;
        }
        switch (kind) {
            case 0:
                // The request code maps to a key, and with no key the result is dropped. With no
                // registered callback, the result goes into parsedResults and the key leaves
                // pendingResults. Otherwise the callback fires only if the key was still in
                // launchedKeys, so each launch gets at most one delivery.
                ResultRegistry registry = (ComponentResultRegistry) target;
                Object result = ((SyncResult) argument).value;
                String key = (String) registry.requestCodeToKey.get(code);
                if (key != null) {
                    RegisteredCallback registeredCallback = (RegisteredCallback) registry.keyToCallback.get(key);
                    ActivityResultListener resultCallback = registeredCallback != null ? registeredCallback.callback : null;
                    if (resultCallback == null) {
                        registry.pendingResults.remove(key);
                        registry.parsedResults.put(key, result);
                        return;
                    }
                    resultCallback.getClass();
                    if (registry.launchedKeys.remove(key)) {
                        resultCallback.onActivityResult(result);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResultRegistry registry2 = (ComponentResultRegistry) target;
                // Turns a failed IntentSender launch into a result with result code 0 whose intent
                // carries the exception under the contract's extra, so it arrives through
                // dispatchResult like any other result.
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) argument;
                registry2.dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case 2:
                ((EventSink) ((EventDispatcherOwner) target).listener).onEvent(code, argument);
                return;
            case 3:
                BillingClientHolder billingHolder = (BillingClientHolder) target;
                Context context = (Context) argument;
                // Skipped once CrashGuard lists BillingQueryTask as crashing. Any throwable in
                // this branch, including the NullPointerException from throw null when code is 0,
                // goes to CrashGuard instead of escaping run.
                if (!CrashGuard.crashingClasses.contains(BillingQueryTask.class)) {
                    try {
                        if (code == 0) {
                            throw null;
                        }
                        context.getClass();
                        ((BillingClientBridge) billingHolder.client).queryProducts(ProductType.SUBS, new PurchaseQueryCallback(code, context, 1));
                    } catch (Throwable throwable) {
                        CrashGuard.handleThrowable(BillingQueryTask.class, throwable);
                    }
                }
                return;
            case 4:
                ListenerEvent listenerEvent = (ListenerEvent) argument;
                // Iterating a CopyOnWriteArraySet sees a snapshot, so listeners added or removed
                // meanwhile do not disturb this pass. Released holders are skipped; each live one
                // records the code as a flag unless it is -1, is marked needsIteration, then
                // receives the event.
                Iterator it = ((CopyOnWriteArraySet) target).iterator();
                while (it.hasNext()) {
                    ListenerHolder listenerHolder = (ListenerHolder) it.next();
                    if (!listenerHolder.released) {
                        if (code != -1) {
                            listenerHolder.flags.add(code);
                        }
                        listenerHolder.needsIteration = true;
                        listenerEvent.invoke(listenerHolder.listener);
                    }
                }
                return;
            case 5:
                // Same fan-out as kind 4.
                ListenerEvent holderEvent = (ListenerEvent) argument;
                Iterator it2 = ((CopyOnWriteArraySet) target).iterator();
                while (it2.hasNext()) {
                    ListenerHolder eventListenerHolder = (ListenerHolder) it2.next();
                    if (!eventListenerHolder.released) {
                        if (code != -1) {
                            eventListenerHolder.flags.add(code);
                        }
                        eventListenerHolder.needsIteration = true;
                        holderEvent.invoke(eventListenerHolder.listener);
                    }
                }
                return;
            case 6:
                // Kinds 6 through 16 and the default hand code and argument straight to a method
                // on the target.
                MaxAdPlacer.b((MaxAdPlacer) target, code, (Collection) argument);
                return;
            case 7:
                SdkProperties.d((InitializationListener) target, code, (String) argument);
                return;
            case 8:
                ((com.five_corp.ad.internal.movie.exoplayer.a) target).a(code, (com.five_corp.ad.internal.l) argument);
                return;
            case 9:
                ((DatabaseApiProvider) target).queryCampaignsNow(code, (ApiResultCallback) argument);
                return;
            case 10:
                ((com.vallania.sdk.video.exo.n1) target).a((Pair) argument, code);
                return;
            case 11:
                ((com.vallania.sdk.video.guava.k9) target).a((com.vallania.sdk.video.guava.l9) argument, code);
                return;
            case 12:
                com.vallania.sdk.video.guava.ze.a((CopyOnWriteArraySet) target, code, (com.vallania.sdk.video.guava.we) argument);
                return;
            case 13:
                ((com.lormetix.adn.m.f.a) target).a((com.lormetix.adn.m.f) argument, code);
                return;
            case 14:
                com.lormetix.adn.d.o.a((CopyOnWriteArraySet) target, code, (com.lormetix.adn.d.o.a) argument);
                return;
            case 15:
                com.applovin.impl.v2.F((AppLovinPostbackListener) target, (String) argument, code);
                return;
            case 16:
                com.applovin.impl.v2.x((AppLovinAdRewardListener) target, (AppLovinAd) argument, code);
                return;
            default:
                ((com.lormetix.adn.j.z.a) target).a((Pair) argument, code);
                return;
        }
    }

    /**
     * Same as the other four-argument constructor with argument and code in swapped positions;
     * postedKinds stays false.
     */
    public DispatchRunnable(Object target, Object argument, int code, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    /**
     * Sets postedKinds so the kind is looked up in runPosted; code is 0 and argument is null.
     */
    public DispatchRunnable(Object target, int kind) {
        this(target, 0, null, kind);
        this.postedKinds = true;
    }

    /**
     * Like the two-argument constructor, but also carries an argument for runPosted.
     */
    public DispatchRunnable(int kind, Object target, Object argument) {
        this(target, 0, argument, kind);
        this.postedKinds = true;
    }

    /**
     * Kinds other than 10, 19 and 28 return without doing anything.
     */
    private void runPosted() {
        switch (this.kind) {
            case 10:
                // Runs the pending work on this thread, then releases whoever waits on the latch.
                ((PendingWork) this.target).run();
                ((CountDownLatch) this.argument).countDown();
                return;
            case 19:
                // The scheduled item's time is up: it leaves the manager's schedule.
                ((RemoteConfigManager) this.target).removeCallback((ScheduledItem) this.argument);
                return;
            case 28:
                // A pixel copy that succeeded: its session takes the copied bitmap.
                ((PixelCopyListener) this.target).holder.onCopied();
                return;
        }
    }
}
