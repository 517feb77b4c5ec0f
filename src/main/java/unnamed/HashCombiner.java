/*
 * Gathers unrelated static helpers: message builders that concatenate text and pass it to a
 * logging call, names and a terminal test for integer work states, hash-combining steps, JSON and
 * map lookups with defaults, a HandlerThread factory, layout and colour helpers, and a close
 * helper. None keeps state, so each call depends only on its arguments and the objects they reach.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.HandlerThread;
import android.util.Pair;
import android.widget.LinearLayout;
import android.widget.Space;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;
import com.ironsource.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HashCombiner {

    /**
     * Concatenates msg, v1 and v2 in that order and passes the result with tag to Logger.i.
     */
    public static void logInfo(String msg, String v1, String v2, String tag) {
        StringBuilder msgBuilder = new StringBuilder(msg);
        msgBuilder.append(v1);
        msgBuilder.append(v2);
        Logger.i(tag, msgBuilder.toString());
    }

    /**
     * Appends the exception's message to the caller's builder, which keeps the change, then passes
     * the builder's whole text with tag to q0.b.
     */
    public static void logExceptionError(Exception message, StringBuilder msgBuilder, String tag) {
        msgBuilder.append(message.getMessage());
        com.mbridge.msdk.foundation.tools.q0.b(tag, msgBuilder.toString());
    }

    public static void logConcat(String msg, String v, String tag) {
        StringBuilder msgBuilder = new StringBuilder(msg);
        msgBuilder.append(v);
        com.mbridge.msdk.foundation.tools.q0.a(tag, msgBuilder.toString());
    }

    public static void logConcatAndSend(String msg, String v, com.applovin.impl.sdk.p e, String tag) {
        StringBuilder msgBuilder = new StringBuilder(msg);
        msgBuilder.append(v);
        e.a(tag, msgBuilder.toString());
    }

    public static String appendExceptionMessage(Exception message, StringBuilder msgBuilder) {
        msgBuilder.append(message.getMessage());
        return msgBuilder.toString();
    }

    /**
     * Maps codes 1 to 6 to their state names. Any other code, 0 included, yields the four-letter
     * text "null", not a null reference.
     */
    public static String workStateName(int state) {
        switch (state) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                return "null";
        }
    }

    /**
     * True only for codes 3, 4 and 6, which workStateName calls SUCCEEDED, FAILED and CANCELLED.
     */
    public static final boolean isTerminalState(int index) {
        return index == 3 || index == 4 || index == 6;
    }

    /**
     * One step of a multiplicative hash: with result 1, a list hash of 5 and v 31 it returns (1 +
     * 5) * 31 = 186. Int overflow wraps silently.
     */
    public static int hashCombineList(int result, int v, List media) {
        return (result + media.hashCode()) * v;
    }

    public static int hashCombineBoolean(int result, int v, boolean m) {
        return (result + Boolean.hashCode(m)) * v;
    }

    public static void logConcatWarning(String name, String v, String tag) {
        StringBuilder msgBuilder = new StringBuilder(name);
        msgBuilder.append(v);
        com.lormetix.adn.d.p.d(tag, msgBuilder.toString());
    }

    /**
     * Returns a thread that is already started. Nothing here stops it, so ending it falls to the
     * caller.
     */
    public static HandlerThread startHandlerThread(String name) {
        HandlerThread adnEventHandlerThread = new HandlerThread(name);
        adnEventHandlerThread.start();
        return adnEventHandlerThread;
    }

    /**
     * The key is first passed through c.c. A missing entry gives the text "null" through
     * String.valueOf.
     */
    public static String mapValueOf(String activeImpl, Map configMap) {
        return String.valueOf(configMap.get(com.mbridge.msdk.config.component.common.util.c.c(activeImpl)));
    }

    public static void logInt(int index, String name, String tag) {
        StringBuilder msgBuilder = new StringBuilder(name);
        msgBuilder.append(index);
        com.lormetix.adn.d.p.d(tag, msgBuilder.toString());
    }

    /**
     * Writes into the caller's builder, so earlier contents stay in front: a builder holding "a",
     * with name "n" and index 3, returns "an3".
     */
    public static String appendInt(int index, String name, StringBuilder msgBuilder) {
        msgBuilder.append(name);
        msgBuilder.append(index);
        return msgBuilder.toString();
    }

    /**
     * Appending the Throwable uses its toString, which carries the class name and the message.
     */
    public static String concatThrowable(String name, Throwable e) {
        StringBuilder msgBuilder = new StringBuilder(name);
        return msgBuilder.append(e).toString();
    }

    public static com.mbridge.msdk.foundation.same.image.b imageCache() {
        return com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d());
    }

    public static String concatBoolean(String v, boolean m) {
        StringBuilder msgBuilder = new StringBuilder(v);
        return msgBuilder.append(m).toString();
    }

    /**
     * Reports e's message under errorKey through the callback, then hands back a new builder that
     * starts with name.
     */
    public static StringBuilder newThrowableBuilder(Throwable e, com.mbridge.msdk.video.bt.component.a mvReadyCallback, Object errorKey, String name) {
        mvReadyCallback.a(errorKey, e.getMessage());
        return new StringBuilder(name);
    }

    public static com.mbridge.msdk.setting.g settingsFor(com.mbridge.msdk.setting.i settingManager) {
        return settingManager.f(com.mbridge.msdk.foundation.controller.c.n().b());
    }

    /**
     * The first two arguments fill the LayoutParams width and height slots, then the space is
     * added to row with those params.
     */
    public static void addSpaceView(int id, int gravity, float weight, sg.bigo.ads.p.a row, Space space) {
        LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(id, gravity, weight);
        row.addView(space, spaceLp);
    }

    public static String concatFour(String v, String v1, String m, String key) {
        return v + v1 + m + key;
    }

    public static void appendFormatLabel(MaxAdFormat adFormat, StringBuilder msgBuilder, String t) {
        msgBuilder.append(adFormat.getLabel());
        msgBuilder.append(t);
    }

    public static String appendLong(long t, String name, StringBuilder msgBuilder) {
        msgBuilder.append(name);
        msgBuilder.append(t);
        return msgBuilder.toString();
    }

    /**
     * A new empty JSONArray is passed as the default for a missing key.
     */
    public static JSONArray getJsonArray(String str, JSONObject jObVal) {
        return JsonUtils.getJSONArray(jObVal, str, new JSONArray());
    }

    /**
     * Color.rgb packs the three components with full alpha, so 255, 0, 0 is stored under key as
     * 0xFFFF0000.
     */
    public static void putColor(int r, int v, int adnProgressVideoView, HashMap colorMap, String key) {
        colorMap.put(key, Color.rgb(r, v, adnProgressVideoView));
    }

    /**
     * A fresh empty JSONObject is passed as the default for str.
     */
    public static JSONObject getJsonObject(com.applovin.impl.j5 node, String str) {
        JSONObject object = node.a(str, new JSONObject());
        return object;
    }

    /**
     * Calls close on the argument. An exception from close reaches the caller.
     */
    public static void closeQuietly(final AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            ((AutoCloseable) closeable).close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) closeable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;

                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException ignore) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }

                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            ThrowingHelper.unsupportedType();
        }
    }


    /**
     * Works like logConcatAndSend, but extends the caller's builder instead of a new one.
     */
    public static void appendAndLog(StringBuilder msgBuilder, String v, com.applovin.impl.sdk.p e, String eventName) {
        msgBuilder.append(v);
        e.a(eventName, msgBuilder.toString());
    }

    /**
     * Stores two entries: a maps to format, and b maps to i as decimal text, so 7 becomes "7".
     * Existing values for either key are replaced.
     */
    public static void putPairs(String a, String format, Map map, String b, int i) {
        map.put(a, format);
        map.put(b, String.valueOf(i));
    }

    public static void appendErrorAndLog(Throwable e, StringBuilder msgBuilder, String tag) {
        msgBuilder.append(e.getMessage());
        com.mbridge.msdk.foundation.tools.q0.a(tag, msgBuilder.toString());
    }

    /**
     * Wraps f and v in an android.util.Pair and appends it to arr.
     */
    public static void addPair(ArrayList arr, String f, String v) {
        arr.add(new Pair(f, v));
    }
}
