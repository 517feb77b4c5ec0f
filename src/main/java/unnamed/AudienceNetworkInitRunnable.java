/*
 * Initialises the ads SDK's dynamic loader. It registers activity lifecycle callbacks, then tries
 * up to three times to build a DynamicLoader while holding the DynamicLoaderFactory class lock.
 * The loader, or null, and any error kept from the third failure are handed to doCallInitialize,
 * and only after that call returns is sInitializing cleared. The four fields are fixed at
 * construction and passed straight through to the factory calls.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class AudienceNetworkInitRunnable implements Runnable {
    public final Context context;
    public final boolean suppressErrors;
    public final MultithreadedBundleWrapper bundleWrapper;
    public final AudienceNetworkAds.InitListener initListener;

    @Override
    public void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        Throwable throwable;
        DynamicLoader loader;
        // Because this loop holds the DynamicLoaderFactory class monitor, only one thread at a
        // time can run it.
        synchronized (DynamicLoaderFactory.class) {
            DynamicLoader noLoader = null;
            // throwable stays null whenever any attempt succeeds, even after earlier failures,
            // because only the third failure records it; for example, if attempt 0 fails and
            // attempt 1 succeeds, loader is set and throwable is null.
            throwable = null;
            int i = 0;

            // up to three attempts; after the third failure the loader stays null
            while(true) {
                try {
                    loader = i < 3 ? DynamicLoaderFactory.doMakeLoader(this.context, false) : noLoader;
                } catch (Throwable loadError) {
                    // On the third failure the error is reported and fallback mode switched on,
                    // unless errors are suppressed. The error is kept either way, and the next
                    // pass sets loader to null and leaves. Earlier failures wait 200 ms before the
                    // retry.
                    if (i == 2) {
                        if (!this.suppressErrors) {
                            DexLoadErrorReporter.reportDexLoadingIssue(this.context, DynamicLoaderFactory.createErrorMessage(loadError), 0.1D);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        throwable = loadError;
                    } else {
                        SystemClock.sleep(200L);
                    }
                    ++i;
                    continue;
                }
                break;
            }
        }

        DynamicLoaderFactory.doCallInitialize(this.context, loader, throwable, this.suppressErrors, this.bundleWrapper, this.initListener);
        // The flag is cleared even when loader is null, so a later initialisation can begin.
        DynamicLoaderFactory.sInitializing.set(false);
    }

    public AudienceNetworkInitRunnable(
            Context context,
            MultithreadedBundleWrapper bundleWrapper,
            AudienceNetworkAds.InitListener initListener,
            boolean suppressErrors
    ) {
        this.context = context;
        this.suppressErrors = suppressErrors;
        this.bundleWrapper = bundleWrapper;
        this.initListener = initListener;
    }
}
