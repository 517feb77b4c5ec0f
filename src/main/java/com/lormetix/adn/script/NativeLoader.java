/*
 * Loads a native library once per process and lets callers wait until it is ready. getInstance
 * returns a lazily created singleton. The first init call starts loadNativeLibrary, on a worker
 * thread when the call comes from the main thread. A successful load sets initStarted, which
 * isLoaded reports, and posts pending callbacks to the main thread; a failed load reports
 * diagnostics and stats. awaitReady blocks on a latch that markReady releases, and reports an
 * event if the wait times out.
 */
package com.lormetix.adn.script;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.lormetix.adn.app.AppContextHolder;
import com.lormetix.adn.codec.Charsets2;
import com.lormetix.adn.config.RemoteConfig;
import com.lormetix.adn.diagnostics.Diagnostics;
import com.lormetix.adn.event.EventDispatcher;
import com.lormetix.adn.player.Tracker;
import com.lormetix.adn.support.Stats;
import com.lormetix.adn.support.ThreadPools;
import com.lormetix.adn.tracking.EventExtra;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.adn.util.FileUtils;
import com.lormetix.adn.thread.MainThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLoader {

    public interface Callback {
    }

    /**
     * Base64-encoded library name; the constructor decodes it in place, and the decoded value is
     * what loadLibrary and readLibraryFile use.
     */
    public static String libName = "YWRzdXJnZXFqcw==";


    public static volatile NativeLoader instance;

    /**
     * Wait limit from the "selmit" key, 5000 ms by default.
     */
    public final int waitTimeoutMs;

    /**
     * Becomes true only after a successful load; isLoaded reads it.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * The first init call claims it, so later calls return at once, even if that load failed.
     */
    public final AtomicBoolean loadStarted = new AtomicBoolean(false);

    public final ArrayList<Callback> pendingTasks = new ArrayList<Callback>();

    /**
     * Passed unchanged into every Stats.track call the loader makes.
     */
    public int statusCode = 999;
    /**
     * Released once by markReady and then set to null; after that, awaitReady returns without
     * waiting.
     */
    public volatile CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * Double-checked locking on the volatile field, so threads racing here still share a single
     * instance.
     */
    public static NativeLoader getInstance() {
        if (instance == null) {
            synchronized (NativeLoader.class) {
                if (instance == null) {
                    instance = new NativeLoader();
                }
            }
        }
        return instance;
    }


    public NativeLoader() {
        try {
            libName = new String(Base64.decode(libName, Base64.NO_WRAP | Base64.URL_SAFE), Charsets2.UTF_8);
        } catch (Exception ignored) {

        }
        this.waitTimeoutMs = RemoteConfig.getInstance().getInt("selmit", "", 5000);
    }


    /**
     * Returns after markReady or after the timeout, whichever comes first; a timeout reports event
     * 9130092 with the limit used, and any exception, including interruption, is swallowed.
     */
    public void awaitReady(EventParams eventParams) {
        CountDownLatch latch = readyLatch;
        if (latch == null) {
            return;
        }

        try {
            boolean mainThread = isMainThread();
            // With the default 5000 ms, the main thread waits at most 1000 ms.
            // The main thread only waits a fifth of the configured time.
            int effectiveTimeout = mainThread ? waitTimeoutMs / 5 : waitTimeoutMs;

            if (!latch.await(effectiveTimeout, TimeUnit.MILLISECONDS)) {
                EventDispatcher.report(
                        9130092,
                        eventParams,
                        effectiveTimeout,
                        (EventExtra) null
                );
            }
        } catch (Throwable t) {
            t.getMessage();
        }
    }


    /**
     * Reads lib<abi>.so from the app's native library directory; returns "" when there is no
     * context or on any error. Its content is attached to the load-failure report.
     */
    public final String readLibraryFile(String abi) {
        String libraryPath = "";
        try {
            Context context = AppContextHolder.getInstance().getContext();
            if (context == null) {
                return libraryPath;
            }
            String nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
            File file = new File(nativeLibDir, "lib" + abi + ".so");
            return FileUtils.read(file);
        } catch (Throwable e) {
            return libraryPath;
        }
    }

    /**
     * Starts loading if no load has begun, then releases every waiter; later callers see the null
     * latch and do not wait.
     */
    public void markReady() {
        this.init(null, true);
        CountDownLatch latch = readyLatch;
        if (latch != null) {
            latch.countDown();
            readyLatch = null;
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public boolean isLoaded() {
        return initStarted.get();
    }

    /**
     * Records a start stat, then loads. Success drains pending callbacks and records a success
     * stat; failure records the stack trace and library file content.
     */
    public final void loadNativeLibrary() {
        if (isLoaded()) {
            return;
        }

        Stats.track(9130028, statusCode);
        try {
            System.loadLibrary(libName);
            drainPendingTasks();
            Stats.track(9130039, statusCode);
        } catch (Throwable error) {
            Diagnostics.getInstance().onLoadFailure();
            Stats.track(9130029, statusCode, 3, Log.getStackTraceString(error), readLibraryFile(libName));

        }
    }


    /**
     * The flag is set before posting, so isLoaded is true as soon as the load returns, while
     * pendingTasks is walked and cleared later on the main thread.
     */
    public final void drainPendingTasks() {
        initStarted.compareAndSet(false, true);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Iterator<Callback> iterator = pendingTasks.iterator();
                while (iterator.hasNext()) {
                    Tracker.handle(iterator.next());
                    throw null;
                }
                pendingTasks.clear();
            }
        });
    }

    public void init(final Callback callback, boolean ready) {
        // Returns if the library is already loaded or another call already claimed the load;
        // compareAndSet lets only one concurrent caller proceed.
        if (isLoaded() || !loadStarted.compareAndSet(false, true)) {
            return;
        }

        // Loading the library is moved off the main thread.
        if (isMainThread()) {
            ThreadPools.worker.submit(new Runnable() {
                @Override
                public void run() {
                    loadNativeLibrary();
                }
            });
        } else {
            loadNativeLibrary();
        }
    }

}
