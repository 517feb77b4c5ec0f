/*
 * Watches the main looper for hangs: it posts a callback and waits, and if the callback does not
 * run within a timeout it can write a JSON thread-dump report to a file, restart the app and end
 * the process. The static entry points configure one shared ANRWatchCat, whose WatcherThread runs
 * on a single-thread executor. The static mode, control, flag and info fields are shared by those
 * entry points, the watcher and a background thread whose name mirrors them. initAnr must run
 * before enable or disable, which use anrInstance without a null check. Helper methods raise
 * exceptions or block the main thread on purpose to exercise these paths.
 */
package com.tordavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// logic for anr
public class ANRWatchCat {

    /**
     * Serializes report-file writes with each other and with the relaunch inside restartApp.
     */
    public static Object mSync = new Object();
    /**
     * Set once by initAnr; createANR also uses this object as the monitor that blocks the main
     * thread.
     */
    static ANRWatchCat anrInstance = null;
    static UnhandledExceptionHandler ueInstance = null;
    /**
     * Stored by enable: bit 0 starts the watcher, bit 1 makes lateInit pass the whole mode to
     * anrCall, and bit 3 is the restart permission handed to logQuit.
     */
    private static int mMode;
    /**
     * Copied from the constructor's ctl: 256 lets restartApp run while paused, 512 turns off the
     * info thread, and 2048 blocks setID; WatcherThread keeps its own copy.
     */
    private static int mCtrl;
    /**
     * Replaced by setFlags (2 paused, 4 suspended, 8 offline); exit ORs in 1 and restartApp ORs in
     * 16; also passed to acbCall and shown in hex in the info thread name.
     */
    private static int mFlags;
    public static String mID = "";
    public static String mInfo = "";
    /**
     * Created lazily by updateInfo; interrupting it makes it rebuild its name from mFlags, mID and
     * mInfo.
     */
    public static Thread mInfoThread = null;
    private static native void anrCall(int gqmode);
    private static native int uepCall();
    private static native int gwpCall();
    /**
     * Called by the watcher with the wait's start and end, the previous cycle's end, the
     * callback's own timestamp and the current flags.
     */
    private static native int acbCall(long start, long end, long prev, long wake, long flags);
    /**
     * Single-threaded, so enable submits the watcher only when isStopped reports it has finished.
     */
    private ExecutorService mExecutor;
    public final WatcherThread mThread;

    static public void createGWP() {
        gwpCall();
    }
    /**
     * Reads index 2 of a one-element array, which raises ArrayIndexOutOfBoundsException on the
     * calling thread.
     */
    static public void throwNativeException() {
        int[] foo = new int[]{1};
        String s = String.valueOf(foo[2]);
    }
    static public void throwRuntimeException() {
        throw new RuntimeException("Uncaught JVM exception");
    }
    /**
     * Raises the same exception on the UI thread; nothing happens when there is no current
     * activity.
     */
    static public void throwUIThreadJavaException() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int[] foo = new int[]{1};
                String s = String.valueOf(foo[2]);
            }
        });
    }
    /**
     * Raises the exception on a new background thread, so it reaches that thread's
     * uncaught-exception path rather than the caller.
     */
    static public void throwBackgroundJavaException() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int[] foo = new int[]{1};
                String s = String.valueOf(foo[2]);
            }
        }).start();
    }
    /**
     * After an optional delay of duration seconds, one thread takes the anrInstance monitor
     * forever; a main-looper task posted a second later then blocks on it, so the main thread
     * stays BLOCKED and the watcher's callback never runs. anrInstance must be set, because
     * synchronizing on null throws.
     */
    synchronized static public void createANR(final int duration) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (duration > 0) {
                    try {
                        // Seconds become milliseconds, e.g. duration 5 sleeps 5000 ms; zero or
                        // negative skips the delay.
                        Thread.sleep(duration * 1000);
                    }
                    catch (InterruptedException ignored) { }
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The holder never leaves this loop, so the lock is never released.
                        synchronized (anrInstance) {
                            while (true) {
                                try {
                                    Thread.sleep(60000);
                                }
                                catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();

                // The 1000 ms delay gives the holder time to take the lock first; the throw runs
                // only if the lock is ever obtained.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (anrInstance) {
                            throw new IllegalStateException();
                        }
                    }
                }, 1000);
            }
        }).start();
    }
    /**
     * Schedules the relaunch and then ends the process; killProcess follows exit as a second way
     * to end it.
     */
    static public void restartActivity() {
        restartApp();
        java.lang.Runtime.getRuntime().exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Returns early only when bit 256 is clear and the app is paused but not suspended; e.g. mCtrl
     * 0 with mFlags 2 returns, mFlags 6 proceeds, and mCtrl 256 always proceeds.
     */
    static public void restartApp() {
        // skip restart while paused but not suspended, unless control bit 8 allows it
        if ((mCtrl & 256) == 0
                && ((mFlags & 2) != 0 ? 1 : 0) == 1
                && ((mFlags & 4) != 0 ? 1 : 0) == 0) {
            return;
        }

        // mark the restart in the flags
        mFlags |= 16;
        // Bit 16 is set first so the info thread's refreshed name shows the restart.
        refreshInfo();

        synchronized (mSync) {
            try {
                // A null current activity throws here, and the catch below then skips the restart.
                Context ctx = UnityPlayer.currentActivity.getApplicationContext();
                Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
                if (intent != null) {
                    // makeRestartActivityTask builds an intent that clears the task and starts the
                    // launcher component as its new root.
                    ctx.startActivity(Intent.makeRestartActivityTask(intent.getComponent()));
                }
            }
            catch (Exception ignored) { }
        }
    }
    /**
     * Only the first call creates the handler; later calls are ignored along with their arguments.
     */
    static public void initJUE(
            final int rep,
            final int sta,
            final int ext,
            final int rst,
            final int ctl,
            final String p,
            final String v) {
        if (ueInstance == null) {
            ueInstance = new UnhandledExceptionHandler(
                    rep,
                    sta,
                    ext,
                    rst,
                    ctl,
                    p,
                    v);
        }
    }
    /**
     * anrCall(-1) runs on the UI thread, and only when a current activity exists.
     */
    static public void initUE() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                anrCall(-1);
            }
        });
    }
    /**
     * Converts seconds to milliseconds; zero or negative paused and suspended timeouts fall back
     * to time, e.g. time 5, timePaused 0, timeSuspended 10 gives {5000, 5000, 10000}, and interval
     * 0.5 gives 500. Only creates the watcher; enable starts it.
     */
    static public void initAnr(
            float time,
            float timePaused,
            float timeSuspended,
            float interval,
            int rep,
            int sta,
            int ext,
            int rst,
            int ctl,
            String p,
            String v) {
        if (anrInstance == null) {
            int[] val = new int[] {
                    (int)(time * 1000),
                    (int)((timePaused > 0 ? timePaused : time) * 1000),
                    (int)((timeSuspended > 0 ? timeSuspended : time) * 1000),
                };
            anrInstance = new ANRWatchCat(
                    val,
                    (int)(interval * 1000),
                    rep,
                    sta,
                    ext,
                    rst,
                    ctl,
                    p,
                    v);
        }
    }

    /**
     * Resetting to zero means the next wait of any length above zero calls acbCall again.
     */
    public static void cbTime() {
        if (anrInstance != null) {
            anrInstance.mThread.mTimeDiff = 0;
        }
    }

    /**
     * Posted to the main looper each cycle; its synchronized run records the time, marks done and
     * wakes the watcher waiting on this object.
     */
    public class CallbackThread implements Runnable {
        private boolean mDone;
        private long mTime;

        synchronized public boolean isDone() {
            return mDone;
        }

        @Override
        synchronized public void run() {
            // catch current time
            mTime = System.currentTimeMillis();
            mDone = true;
            // run cannot enter until the watcher's wait releases the monitor, because the watcher
            // posts while holding it, so this notification cannot be lost.
            notifyAll();
        }

        public long time() {
            // Stays 0 when the callback has not run.
            return mTime;
        }
    }

    /**
     * Runs the watch loop, holding per-watcher copies of the configuration and the pause state
     * that reports and timeouts depend on.
     */
    public class WatcherThread implements Runnable {
        private boolean mShouldStop = false;
        /**
         * Starts true so the first enable submits the watcher to the executor.
         */
        private boolean mHasStopped = true;
        private boolean mIsExit = false;
        private boolean mPaused = false;
        private boolean mSuspended = false;
        private boolean mOffline = true;
        private Handler mHandler = new Handler(Looper.getMainLooper());
        /**
         * Indexed 0 normal, 1 paused, 2 suspended, in milliseconds.
         */
        private int[] mTimeout;
        private int mInterval;
        private int mStrategy;
        /**
         * Frame limit for the looper thread and the other always-reported threads; frames print
         * with file and line only when a thread's limit equals this value.
         */
        private int mDepth;
        /**
         * Above zero means restart before exiting; exit sets it to 0.
         */
        private int mExit;
        /**
         * Written into each report as retry, and small values clear the extra-thread selection in
         * getReport.
         */
        private int mRetry;
        /**
         * getReport may clear its low two bits, and the change lasts for later reports.
         */
        private int mCtrl;
        private Locale mLoc;
        private String mPath;
        private String mVer;
        private String mInfo;
        /**
         * Longest wait seen since the last cbTime reset; only a longer wait calls acbCall.
         */
        public long mTimeDiff;

        public WatcherThread(
                int[] timeouts,
                int interval,
                int str,
                int sta,
                int ext,
                int rst,
                int ctl,
                String p,
                String v) {
            mTimeout = timeouts;
            mInterval = interval;
            mStrategy = str;
            mDepth = sta;
            mExit = ext;
            mRetry = rst;
            mCtrl = ctl;
            mPath = p;
            mVer = v;
            mLoc = Locale.US;
        }

        synchronized public void stop() {
            // Only requests a stop; run checks it after a full cycle.
            mShouldStop = true;
        }

        synchronized public void resume() {
            mShouldStop = false;
        }

        /**
         * Zeroing mExit keeps timeouts and logQuit from restarting, and mIsExit adds onexit to
         * reports.
         */
        synchronized public void exit() {
            mExit = 0;
            mIsExit = true;
        }

        synchronized public boolean isStopped() {
            return mHasStopped;
        }

        public void setInfo(String info) {
            mInfo = info;
        }

        /**
         * Uses the same bit layout as the static mFlags.
         */
        public void setFlags(int flags) {
            mPaused = (flags & 2) != 0;
            mSuspended = (flags & 4) != 0;
            mOffline = (flags & 8) != 0;
        }

        /**
         * Builds one JSON object: a header with version, state and info, then a callstacks array
         * of selected threads. Returns null in the special callback case below, and callers then
         * write nothing.
         */
        private String getReport(
                Thread mainThread,
                String tick,
                int unityhooked) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);

            // collect the callstacks
            Map<Thread, StackTraceElement[]> allStacks = Thread.getAllStackTraces();
            Locale loc = mLoc;
            String versionCode = mVer;
            String device = "X";
            // Each optional field carries its own leading comma, so an absent one leaves the JSON
            // well formed.
            String onExit = mIsExit ? ",\"onexit\":true" : "";
            // 1 when paused, 2 when also suspended.
            String paused = mPaused ?
                    ",\"paused\":" + (mSuspended ? "2" : "1") : "";
            String offline = mOffline ? ",\"offline\":true" : "";
            String unity = unityhooked > 0 ? ",\"ue\":true" : "";
            int rest = mRetry;
            String cpu = "X";
            String type = tick;
            String info = mInfo;
            // The info text and thread names are escaped as JSON strings, as in the exception report.
            ps.printf(
                    loc,
                    "{" +
                            "\"title\":\"ANR Report\"," +
                            "\"ver\":\"%s\"," +
                            "\"device\":\"%s\"" +
                            "%s" +
                            "%s" +
                            "%s" +
                            "%s" +
                            ",\"retry\":%d," +
                            "\"cpu\":\"%s\"," +
                            "\"type\":\"%s\"," +
                            "\"info\":\"%s\"," +
                            "\"callstacks\":[",
                    versionCode,
                    device,
                    onExit,
                    paused,
                    offline,
                    unity,
                    rest,
                    cpu,
                    type,
                    UnhandledExceptionHandler.esc(info));
            // Budget for extra threads: each one selected by modes 1 to 3 decrements it, so only
            // the first 79 with a limit other than mDepth get their Java frames printed.
            int maxStk = 80;
            // e.g. with bit 32 and retry 0 or 1, or with bit 64 and retry up to 2, the selection
            // drops to mode 0 and only the always-reported threads appear.
            if ((mCtrl & 32) != 0 && mRetry < 2) {
                // clear the extra thread selection for early retries
                mCtrl = mCtrl & (~3);
            }
            else
            if ((mCtrl & 64) != 0 && mRetry < 3) {
                mCtrl = mCtrl & (~3);
            }
            // store the callstack of each specified thread individually
            boolean needComma = false;
            for (Thread t : allStacks.keySet()) {
                int strategy = mDepth;
                // logging crucial threads
                boolean valid = t == mainThread
                        || t.getName().equals("main")
                        || t.getName().equals("UnityMain")
                        || t.getState() == Thread.State.BLOCKED;
                if (!valid) {
                    // thread check (and limit callstack accordingly)
                    switch (mCtrl & 3) {
                        // no extra threads
                        default:
                            break;
                        // thread with plugin code on its stack
                        case 1:
                            StackTraceElement[] stack = allStacks.get(t);
                            for (int i = 0; i < stack.length; ++i) {
                                // A single frame from a class in this package is enough to select
                                // the thread at the full mDepth limit.
                                if (!stack[i].getClassName().startsWith("com.tordavan.")) {
                                    continue;
                                }

                                valid = true;
                                --maxStk;
                                break;
                            }
                            break;
                        // runnable thread not idling in the looper
                        case 2:
                            if (t.getState() == Thread.State.RUNNABLE) {
                                stack = allStacks.get(t);
                                if (stack.length > 0
                                        && !stack[0].getMethodName().equals("nativePollOnce")) {
                                    valid = true;
                                    strategy = 4;
                                    --maxStk;
                                }
                            }
                            break;
                        // every thread with a short callstack
                        case 3:
                            // Every remaining thread is selected with a 2-frame limit.
                            valid = true;
                            strategy = 2;
                            --maxStk;
                            break;
                    }
                }

                if (valid) {
                    if (needComma) {
                        ps.print(",");
                    }
                    else {
                        needComma = true;
                    }

                    // The thread name is escaped for JSON; the state prints as its enum constant
                    // name.
                    ps.printf(loc, "{\"name\":\"%s\",\"state\":\"%s\"", UnhandledExceptionHandler.esc(t.getName()), t.getState());
                    StackTraceElement[] elem = allStacks.get(t);
                    if (elem.length > 0) {
                        // special case for second callback hooking
                        if ((mCtrl & 128) != 0
                                && mPaused
                                && !mSuspended
                                && t.getState() == Thread.State.BLOCKED
                                && t.getName().equals("main")
                                && elem[0].getClassName().startsWith("com.tordavan.ANRWatchCat$CallbackThread")) {
                            return null;
                        }

                        ps.print(",\"callstack\":[");
                        try {
                            // Takes the smaller of the stack length and the limit, e.g. a 30-frame
                            // stack with limit 4 prints 4 frames.
                            int max = elem.length < strategy ? elem.length : strategy;
                            for (int i = 0; i < max; ++i) {
                                if (i != 0) {
                                    ps.print(",");
                                }

                                StackTraceElement stk = elem[i];
                                if (!stk.isNativeMethod()) {
                                    // Java frames print with file and line at the mDepth limit, as
                                    // class.method otherwise and only while the budget is above
                                    // zero; native frames always print.
                                    if (strategy == mDepth || maxStk > 0) {
                                        if (strategy == mDepth) {
                                            ps.printf(
                                                    loc,
                                                    "{\"func\":\"%s.%s [%s:%d]\"}",
                                                    stk.getClassName(),
                                                    stk.getMethodName(),
                                                    stk.getFileName(),
                                                    stk.getLineNumber());
                                        }
                                        else {
                                            ps.printf(
                                                    loc,
                                                    "{\"func\":\"%s.%s\"}",
                                                    stk.getClassName(),
                                                    stk.getMethodName());
                                        }
                                    }
                                }
                                else {
                                    ps.printf(
                                            loc,
                                            "{\"func\":\"%s.%s [native]\"}",
                                            stk.getClassName(),
                                            stk.getMethodName());
                                }
                            }
                        }
                        catch (Exception ignored) { }
                        ps.print("]");
                    }
                    ps.print("}");
                }
            }
            ps.print("]}");
            return new String(baos.toByteArray());
        }

        /**
         * Writes a QUIT report for the looper thread and then ends the process, restarting first
         * only when restart is set and mExit is above zero.
         */
        public void logQuit(boolean restart, int unityhooked) {
            // report the main looper thread on quit
            String quit = getReport(
                    mHandler.getLooper().getThread(),
                    "QUIT",
                    unityhooked);
            if (quit != null) {
                synchronized (mSync) {
                    // PrintWriter on a path creates or truncates the file, so each report replaces
                    // the previous one.
                    try (PrintWriter file = new PrintWriter(mPath)) {
                        file.print(quit);
                        file.flush();
                    }
                    catch (Exception ignored) {}
                }
            }

            if (mExit > 0 && restart) {
                ANRWatchCat.restartApp();
            }

            // clean exit
            java.lang.Runtime.getRuntime().exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        /**
         * Each cycle sleeps mInterval, posts a CallbackThread and waits for it with the timeout
         * for the current state; a callback that does not finish leads to a report, an optional
         * restart and exit.
         */
        @Override
        public void run() {
            mHasStopped = false;
            Thread.currentThread().setName("Watchcat");
            long prev = 0;
            while (true) {
                // An interrupt during the sleep below is swallowed and clears the flag, so only
                // one arriving outside it ends the loop here.
                if (Thread.interrupted()) {
                    break;
                }

                try {
                    Thread.sleep(mInterval);
                }
                catch (InterruptedException e) { }

                // hook callback from main looper
                CallbackThread callback = new CallbackThread();
                long time = 0;

                try {
                    // Posting while holding the monitor keeps the callback from finishing before
                    // wait starts.
                    synchronized (callback) {
                        mHandler.post(callback);
                        time = System.currentTimeMillis();
                        // Suspended takes priority over paused; a timeout of 0 makes wait block
                        // until notified.
                        callback.wait(mTimeout[mSuspended ? 2 : (mPaused ? 1 : 0)]);
                    }
                }
                catch (InterruptedException e) {
                    break;
                }

                // if done, then nothing to report
                long timeout = System.currentTimeMillis();
                long diff = timeout - time;
                // mTimeDiff starts at 0, so the first cycle always reports its timing; after that
                // only a longer wait does.
                if (diff > mTimeDiff) {
                    mTimeDiff = diff;
                    acbCall(time, timeout, prev, callback.time(), mFlags);
                }

                // Also decides the case where the wait returned without a notification.
                if (!callback.isDone()) {
                    // A zero strategy skips the report, but the restart and exit below still
                    // happen.
                    if (mStrategy != 0) {
                        // use unity information
                        int unityhooked = uepCall();

                        String anr = getReport(
                                mHandler.getLooper().getThread(),
                                "TIMEOUT",
                                unityhooked);

                        // Building the report takes time, so a callback that finished meanwhile
                        // cancels the report and the cycle counts as normal.
                        if (callback.isDone()) {
                            // main looper recovered while reporting, keep watching
                            prev = timeout;
                            continue;
                        }
                        else {
                            // dump to file
                            if (anr != null) {
                                synchronized (mSync) {
                                    try (PrintWriter file = new PrintWriter(mPath)) {
                                        file.print(anr);
                                        file.flush();
                                    }
                                    catch (Exception ignored) {}
                                }
                            }
                        }
                    }

                    // restart the app
                    if (mExit > 0) {
                        ANRWatchCat.restartApp();
                    }

                    // clean exit
                    java.lang.Runtime.getRuntime().exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                prev = timeout;

                // stop the watcher when asked
                if (mShouldStop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        break;
                    }

                    if (mShouldStop) {
                        break;
                    }
                }
            }

            // Lets a later enable submit the watcher again.
            mHasStopped = true;
        }
    }


    /**
     * The task is dropped when there is no current activity.
     */
    private static void runOnUiThread(Runnable task) {
        Activity a = UnityPlayer.currentActivity;
        if (a != null) {
            a.runOnUiThread(task);
        }
    }

    /**
     * Unless bit 512 is set, starts one thread whose name encodes the flags in hex, the ID and the
     * info, then refreshes it; e.g. mFlags 18, mID "a", mInfo "b" give "Infocat:12a:b".
     */
    private static void updateInfo() {
        // control bit 9 disables the info thread
        if ((mCtrl & 512) == 0) {
            // create the info thread if none
            if (mInfoThread == null) {
                mInfoThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            mInfoThread.setName(String.format(Locale.US, "Infocat:%X%s:%s", mFlags, mID, mInfo));

                            try {
                                // Sleeps for good; only an interrupt from refreshInfo wakes it to
                                // rename itself.
                                Thread.sleep(Long.MAX_VALUE);
                            } catch (InterruptedException e) {
                                // interrupted to refresh the name
                            }
                        }
                    }
                });
                mInfoThread.start();
            }
            refreshInfo();
        }
    }

    private static void refreshInfo() {
        // Does nothing before updateInfo has created the thread.
        if (mInfoThread != null) {
            mInfoThread.interrupt();
        }
    }

    public static void setID(String id) {
        // control bit 11 disables id updates
        if ((mCtrl & 2048) == 0) {
            mID = id;
            updateInfo();
        }
    }

    /**
     * Passes the text to both handlers before storing it for the info thread name.
     */
    public static void setInfo(String info) {
        if (anrInstance != null) {
            anrInstance.mThread.setInfo(info);
        }
        if (ueInstance != null) {
            ueInstance.setInfo(info);
        }
        mInfo = info;
        updateInfo();
    }

    synchronized public static void lateInit() {
        // deferred native call on the UI thread
        if ((mMode & 2) != 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    anrCall(mMode);
                }
            });
        }
    }

    /**
     * The mode is stored even without bit 0, which still affects lateInit and logQuit; with bit 0
     * it submits a finished watcher or cancels a pending stop. anrInstance must be set.
     */
    synchronized public static void enable(int flags) {
        mMode = flags;
        if ((flags & 1) != 0) {
            synchronized (anrInstance.mThread) {
                // start the watcher or resume a paused one
                if (anrInstance.mThread.isStopped()) {
                    anrInstance.mExecutor.execute(anrInstance.mThread);
                }
                else {
                    anrInstance.mThread.resume();
                }
            }
        }
    }
    synchronized public static void disable() {
        // The watcher stops only after finishing its current cycle and the one-second check.
        anrCall(-2);
        anrInstance.mThread.stop();
    }
    public static void logQuit(int unityhooked) {
        if (anrInstance != null) {
            // Mode bit 3 decides whether the quit path may restart.
            anrInstance.mThread.logQuit((mMode & 8) != 0, unityhooked);
        }
    }
    synchronized public static void exit() {
        // Afterwards the watcher neither restarts nor omits onexit from reports.
        if (anrInstance != null) {
            anrInstance.mThread.exit();
        }
        if (ueInstance != null) {
            ueInstance.exit();
        }

        // mark the exit in the flags
        mFlags |= 1;
        refreshInfo();
    }
    /**
     * Replaces every bit, including 1 from exit and 16 from restartApp.
     */
    public static void setFlags(int flags) {
        mFlags = flags;
        refreshInfo();

        if (anrInstance != null) {
            anrInstance.mThread.setFlags(flags);
        }
        if (ueInstance != null) {

            ueInstance.setFlags(flags);
        }
    }

    /**
     * Also copies ctl into the static mCtrl used by restartApp, updateInfo and setID.
     */
    public ANRWatchCat(
            int[] timeouts,
            int interval,
            int str,
            int sta,
            int ext,
            int rst,
            int ctl,
            String p,
            String v) {
        mCtrl = ctl;
        mExecutor = Executors.newSingleThreadExecutor();
        mThread = new WatcherThread(timeouts, interval, str, sta, ext, rst, ctl, p, v);
    }

    // for custom proxy
    static public void InvokeProxyCB(ProxyCallback cb) {
        // Runs the callback on the calling thread.
        cb.cb();
    }
}
