/*
 * Becomes the process-wide default handler for uncaught exceptions when constructed, keeping the
 * one that was there before. On a crash it writes a JSON report to mPath unless the strategy is 0,
 * calls ANRWatchCat.restartApp when mExit is positive, and then hands the exception to the earlier
 * handler. setInfo and setFlags fill report fields, and exit turns restart off. Their values
 * appear only if they are called before the crash.
 */
package com.tordavan;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

// logic for uncaught java exceptions: report to file, then hand the exception on
public class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Null when no default handler existed; in that case the exception goes no further after
     * reporting.
     */
    private final Thread.UncaughtExceptionHandler mPrevious;
    private int mStrategy;
    /**
     * Caps how many stack frames are written; 0 or less gives an empty list.
     */
    private int mDepth;
    private int mExit;
    private int mRetry;
    private boolean mIsExit = false;
    private boolean mPaused = false;
    private boolean mSuspended = false;
    /**
     * Starts true, so reports say offline until setFlags is called with bit 8 clear.
     */
    private boolean mOffline = true;
    /**
     * Fixed to US so numbers in the report always use ASCII digits.
     */
    private Locale mLoc;
    private String mPath;
    private String mVer;
    private String mInfo;

    public UnhandledExceptionHandler(
            int rep,
            int sta,
            int ext,
            int rst,
            int ctl,
            String p,
            String v) {
        mStrategy = rep;
        mDepth = sta;
        mExit = ext;
        mRetry = rst;
        mPath = p;
        mVer = v;
        mLoc = Locale.US;
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
        // Each new instance replaces the default and chains to whatever handler was set before it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setFlags(int flags) {
        // Bits 2, 4 and 8 set paused, suspended and offline; other bits are ignored. For example,
        // flags 6 gives "paused":2 and no offline field.
        mPaused = (flags & 2) != 0;
        mSuspended = (flags & 4) != 0;
        mOffline = (flags & 8) != 0;
    }

    synchronized public void exit() {
        // as in the watcher: no restart after exit, and the report is marked onexit
        mExit = 0;
        mIsExit = true;
    }

    /**
     * Escapes text for a JSON string literal. Other control characters below 0x20 become a u
     * escape; for example, char 1 becomes u0001 after the backslash. A null value prints as null.
     */
    static String esc(Object o) {
        String s = String.valueOf(o);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    private String getReport(Thread thread, Throwable e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // Optional fields are spliced in with their leading commas, so a missing field leaves
        // nothing behind. paused is written as 2 when mSuspended is also set and as 1 otherwise;
        // suspended on its own writes nothing.
        ps.printf(
                mLoc,
                "{" +
                        "\"title\":\"Exception Report\"," +
                        "\"ver\":\"%s\"," +
                        "\"device\":\"X\"" +
                        "%s" +
                        "%s" +
                        "%s" +
                        ",\"retry\":%d," +
                        "\"type\":\"EXCEPTION\"," +
                        "\"info\":\"%s\"," +
                        "\"exception\":\"%s\"," +
                        "\"callstacks\":[{\"name\":\"%s\",\"state\":\"%s\",\"callstack\":[",
                mVer,
                mIsExit ? ",\"onexit\":true" : "",
                mPaused ? ",\"paused\":" + (mSuspended ? "2" : "1") : "",
                mOffline ? ",\"offline\":true" : "",
                mRetry,
                esc(mInfo),
                esc(e),
                esc(thread.getName()),
                thread.getState());
        StackTraceElement[] elem = e.getStackTrace();
        // The smaller of the frame count and mDepth: 40 frames with depth 25 writes 25 frames, and
        // 10 frames writes 10.
        int max = elem.length < mDepth ? elem.length : mDepth;
        for (int i = 0; i < max; ++i) {
            if (i != 0) {
                ps.print(",");
            }
            ps.printf(
                    mLoc,
                    "{\"func\":\"%s.%s [%s:%d]\"}",
                    elem[i].getClassName(),
                    elem[i].getMethodName(),
                    elem[i].getFileName(),
                    elem[i].getLineNumber());
        }
        // Closes the callstack array, the thread entry, the callstacks array and the root object,
        // in that order.
        ps.print("]}]}");
        return new String(baos.toByteArray());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // With strategy 0, no report is written.
        if (mStrategy != 0) {
            synchronized (ANRWatchCat.mSync) {
                // Creates or truncates the file, so the latest crash replaces the previous report.
                // Any failure, including one while building the report, is swallowed so that
                // restart and chaining still run.
                try (PrintWriter file = new PrintWriter(mPath)) {
                    file.print(getReport(thread, e));
                    file.flush();
                }
                catch (Exception ignored) {}
            }
        }

        if (mExit > 0) {
            ANRWatchCat.restartApp();
        }

        // Called last, after the report is written and any restart is requested.
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, e);
        }
    }
}
