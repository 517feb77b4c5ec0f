/*
 * Timer task that hands a LiveOpsConfig callback back to its ConfigLoader if a load is still in
 * progress when the timer fires.
 */
package com.velsavio.madsandroidsdk.config;

import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.TimerTask;

import kotlin.Unit;

// Falls back to the cached config when loading has not finished in time.
public final class LoadConfigTimeoutTask extends TimerTask {
    public final ConfigLoader owner;
    public final LiveOpsConfig callback;

    public LoadConfigTimeoutTask(final ConfigLoader owner, final LiveOpsConfig callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        var owner = this.owner;
        var callback = this.callback;
        // The loading flag is checked under the loader's lock. A load that finished before the
        // timer fired therefore makes this run do nothing.
        synchronized (owner.lock) {
            if (owner.loading) {
                MediationUtils.INSTANCE.log(LogLevel.DEBUG, "MAds SDK - LiveOps - Request - Load Config Time Out - Restoring Cached LiveOps Config");
                // This call runs while owner.lock is still held, so onConfigLoaded executes under
                // that lock.
                owner.onConfigLoaded(callback, true);
            }
        }
    }
}
