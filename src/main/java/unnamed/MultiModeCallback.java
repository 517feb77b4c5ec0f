/*
 * Implements several unrelated callback interfaces in one class, with an int mode fixed at
 * construction selecting branches in b, createExtractors and fromBundle. evaluate always returns
 * false, and a, createComponent, onActivityResult and onReady each forward to one static method.
 * then turns a registration result Bundle into a string or an IOException. Static helpers build a
 * message with StringBuilder and throw a chosen exception type; three of them raise a checked
 * IOException without declaring it by passing it through $throw.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mbridge.msdk.config.component.log.LogCpt;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModeCallback implements LogFilter, ExtractorsProvider, ConditionEvaluator, ActivityResultListener, Continuation, BundleReader, INativeTokenGeneratorListener, com.facebook.internal.v, com.mbridge.msdk.tracker.f {
    // Selects which of the shared behaviours this instance performs.
    public final int mode;

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException $throw(Throwable exception) throws T {
        throw (T) exception;
    }

    public static void throwOutOfMemory() {
        throw new OutOfMemoryError();
    }

    /**
     * Appends the code to the message, so message "status " with code 5 gives IOException "status
     * 5".
     */
    public static void throwIoExceptionWithCode(int code, String message) {
        // The checked IOException is caught at once and rethrown through $throw, so callers get
        // the IOException itself while this method declares no throws clause.
        try {
            String messageWithCode = new StringBuilder(message).append(code).toString();
            throw new IOException(messageWithCode);
        } catch (Throwable th) {
            throw $throw(th);
        }
    }

    /**
     * The message is str, then obj, then c cast to char, so str "bad ", obj 3 and c '!' give "bad
     * 3!" rather than digits for c.
     */
    public static void throwIllegalArgumentWithChar(int c, String str, Object obj) {
        String message = new StringBuilder(str).append(obj).append((char) c).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Concatenates both objects with no separator; a null prints as null.
     */
    public static void throwIoExceptionPair(Object obj, Object obj2) throws IOException {
        throw new IOException("" + obj + obj2);
    }

    /**
     * The trailing str is the prefix, and the four objects follow it in order with no separators.
     */
    public static void throwIllegalArgumentFormatted(Object obj, Object obj2, Object obj3, Object obj4, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    /**
     * Builds str + obj + " to " + obj2, so "cannot copy ", a and b give "cannot copy a to b", and
     * raises it undeclared through $throw.
     */
    public static void throwIoExceptionCopyTo(Object obj, Object obj2, String str) {
        try {
            throw new IOException(new StringBuilder(str).append(obj).append(" to ").append(obj2).toString());
        } catch (Throwable th) {
            throw $throw(th);
        }
    }

    /**
     * Adds a closing double quote after obj, so the prefix key " with obj id gives key "id".
     */
    public static void throwQuotedIllegalArgument(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).append('\"').toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Raises the given text as an IOException through $throw; then uses this for each of its
     * failure results.
     */
    public static void throwIoException(String exception) {
        try {
            throw new IOException(exception);
        } catch (Throwable th) {
            throw $throw(th);
        }
    }

    /**
     * Appends the three objects and a closing parenthesis to str before throwing
     * KotlinReflectionInternalError.
     */
    public static void throwReflectionErrorFormatted(String str, Object obj, Object obj2, Object obj3) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(')').toString();
        throw new KotlinReflectionInternalError(message);
    }

    /**
     * Appends obj to the caller's own builder, so that builder keeps the extra text if the caller
     * catches the exception.
     */
    public static void throwIllegalStateWithBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentMulti(Object obj, Object obj2, Object obj3, Object obj4, String str) {
        String message = new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentPair(Object o, Object o2, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append(o2).toString());
    }

    public static void throwReflectionErrorWith(Object o, String s) {
        String message = new StringBuilder(s).append(o).toString();
        throw new KotlinReflectionInternalError(message);
    }

    public static void throwIllegalArgumentTwo(Object o, Object o2, String s) {
        String message = new StringBuilder(s).append(o).append(o2).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwReflectionInternal(Object o, String s) {
        throw new KotlinReflectionInternalError(new StringBuilder(s).append(o).toString());
    }

    /**
     * Ignores its GmsRpc argument and fixes mode 7, which no switch case names, so b,
     * createExtractors and fromBundle all take their fallback paths.
     */
    public MultiModeCallback(GmsRpc instance) {
        this.mode = 7;
    }

    public MultiModeCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores mode and returns whatever LogCpt.g gives for the event.
     */
    @Override
    public boolean a(com.mbridge.msdk.tracker.e event) {
        return LogCpt.g(event);
    }

    /**
     * Does nothing when z is false. Mode 16 installs the crash handler and processes crash logs,
     * mode 17 uploads error reports, and any other mode runs the ShieldInitState start-up.
     */
    @Override
    public void b(boolean z) {
        if (this.mode != 16) {
            if (this.mode == 17) {
                if (z) {
                    com.facebook.y sdk = com.facebook.y.a;
                    // Stops unless com.facebook.u0.c() returns true and internal u0.C() returns
                    // false.
                    if (!com.facebook.u0.c() || com.facebook.internal.u0.C()) {
                        return;
                    }
                    File reportsDir = CloseUtils.getReportsDir();
                    // A missing reports directory gives an empty array, so nothing is read and an
                    // empty JSON array is sent.
                    File[] reportFiles = reportsDir == null ? new File[0] : reportsDir.listFiles(new FileNameFilterFactory(5));
                    ArrayList reports = new ArrayList();
                    for (File file : reportFiles) {
                        ErrorReportEntry entry = new ErrorReportEntry();
                        String name = file.getName();
                        entry.fileName = name;
                        JSONObject report = CloseUtils.readReport(name);
                        if (report != null) {
                            entry.timestamp = Long.valueOf(report.optLong("timestamp", 0L));
                            entry.errorMessage = report.optString("error_message", null);
                        }
                        // timestamp is set whenever the report was read, so this keeps only files
                        // whose report was read and carried an error_message.
                        if (entry.errorMessage != null && entry.timestamp != null) {
                            reports.add(entry);
                        }
                    }
                    MutableListUtils.sortWith(reports, new SortComparator(24));
                    JSONArray reportsJson = new JSONArray();
                    // Caps the upload at 1000 entries. With 1500 valid reports, only the first
                    // 1000 after sorting go into the array, while the callback still receives the
                    // full list of 1500.
                    int limit = Math.min(reports.size(), 1000);
                    for (int index = 0; index < limit; index++) {
                        reportsJson.put(reports.get(index));
                    }
                    CloseUtils.sendReports("error_reports", reportsJson, new GraphRequestCallback(reports, 0));
                    return;
                }
                return;
            }
            if (z) {
                Class<?> cls = ShieldInitState.class;
                // Locking on the class makes the disabled check and the start-up atomic across
                // threads.
                synchronized (ShieldInitState.class) {
                    if (CrashShield.disabledClasses.contains(cls)) {
                        return;
                    }
                    try {
                        // getAndSet lets only the first enabling call continue; every later call
                        // returns here.
                        if (ShieldInitState.enabled.getAndSet(true)) {
                            return;
                        }
                        com.facebook.y sdk = com.facebook.y.a;
                        if (com.facebook.u0.c()) {
                            ShieldInitState.processReports();
                        }
                        Class<?> cls2 = TriggerType.class;
                        if (CrashShield.disabledClasses.contains(cls2)) {
                            return;
                        }
                        try {
                            // Runs TriggerType.task at once, then again with 500 ms between the
                            // end of one run and the start of the next.
                            TriggerType.executor.scheduleWithFixedDelay(TriggerType.task, 0L, 500L, TimeUnit.MILLISECONDS);
                        } catch (Throwable th) {
                            // A scheduling failure is passed to CrashShield with TriggerType as
                            // the class, so start-up still returns normally.
                            CrashShield.handleThrowable(cls2, th);
                        }
                        return;
                    } catch (Throwable th3) {
                        CrashShield.handleThrowable(cls, th3);
                    }
                }
            }
            return;
        }
        if (z) {
            // Under the lock, only the first call passes the previous default uncaught handler to
            // a new CrashHandlerHolder and installs it; later calls just log a warning.
            synchronized (CrashHandlerHolder.lock) {
                com.facebook.y sdk = com.facebook.y.a;
                if (com.facebook.u0.c()) {
                    SdkInitializer.processPendingReports();
                }
                if (CrashHandlerHolder.instance != null) {
                    Log.w("yt0", "Already enabled!");
                } else {
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    CrashHandlerHolder handler = new CrashHandlerHolder(defaultUncaughtExceptionHandler);
                    CrashHandlerHolder.instance = handler;
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
            }
            // The rest runs only when internal y.b returns true for the CrashShield entry.
            if (com.facebook.internal.y.b(com.facebook.internal.w.CrashShield)) {
                InstrumentationRegistry.crashShieldEnabled = true;
                if (com.facebook.u0.c() && !com.facebook.internal.u0.C()) {
                    File reportsDir = CloseUtils.getReportsDir();
                    File[] reportFiles = reportsDir == null ? new File[0] : reportsDir.listFiles(new FileNameFilterFactory(8));
                    // listFiles returns null when the path is not a readable directory, so this
                    // falls back to an empty array.
                    if (reportFiles == null) {
                        reportFiles = new File[0];
                    }
                    ArrayList requests = new ArrayList();
                    int length = reportFiles.length;
                    for (int index = 0; index < length; index++) {
                        CrashLogEntry crashLog = CrashLogParser.parse(reportFiles[index]);
                        // Each valid log is passed to c.C with a JSON body holding its text under
                        // crash_shield and a path formatted from y.b() plus /instruments. A
                        // JSONException drops just that log.
                        if (crashLog.isValid()) {
                            JSONObject payload = new JSONObject();
                            try {
                                payload.put("crash_shield", crashLog.toString());
                                String tag = com.facebook.g0.j;
                                requests.add(com.facebook.c.C(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{com.facebook.y.b()}, 1)), payload, new GraphRequestCallback(crashLog, 1)));
                            } catch (JSONException unused) {
                            }
                        }
                    }
                    // The collected requests are wrapped in one i0 and handed to h0 on the
                    // executor from y.c(), and only when at least one log was valid.
                    if (!requests.isEmpty()) {
                        com.facebook.i0 batch = new com.facebook.i0(requests);
                        String tag = com.facebook.g0.j;
                        com.facebook.internal.k.j(batch);
                        new com.facebook.h0(batch).executeOnExecutor(com.facebook.y.c(), new Void[0]);
                    }
                }
                // Set once the CrashShield check passed, even when the uploads above were skipped.
                CrashShield.enabled = true;
            }
            com.facebook.internal.y.b(com.facebook.internal.w.ThreadCheck);
        }
    }

    @Override
    public ExtractorInstance[] createExtractors() {
        // Mode 2 yields an AudioExtractor and every other mode a VideoExtractor, in a new
        // one-element array per call.
        switch (this.mode) {
            case 2:
                return new ExtractorInstance[]{new AudioExtractor()};
            default:
                return new ExtractorInstance[]{new VideoExtractor()};
        }
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Returns false for every mode and every argument.
        switch (this.mode) {
            case 13:
                return false;
            default:
                return false;
        }
    }

    @Override
    public MediaInfoProvider fromBundle(Bundle bundle) {
        // Mode 4 rebuilds media metadata from a Bundle; every other mode reads a HeartRating.
        switch (this.mode) {
            case 4:
                DefaultMediaMetadata defaults = DefaultMediaMetadata.DEFAULT;
                MediaMetadataBuilder builder = new MediaMetadataBuilder();
                if (bundle != null) {
                    // Sets the class loader so the parcelable Metadata and DrmInitData values can
                    // be unparcelled.
                    bundle.setClassLoader(BundleHelper.class.getClassLoader());
                }
                // Keys are field indices written in base 36: index 0 is key 0, 10 is a, and 29 is
                // t. A missing string, number or Metadata falls back to the matching DEFAULT
                // field.
                String id = bundle.getString(Integer.toString(0, 36));
                if (id == null) {
                    id = defaults.id;
                }
                builder.id = id;
                String label = bundle.getString(Integer.toString(1, 36));
                if (label == null) {
                    label = defaults.label;
                }
                builder.label = label;
                String language = bundle.getString(Integer.toString(2, 36));
                if (language == null) {
                    language = defaults.language;
                }
                builder.language = language;
                builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaults.peakBitrate);
                String codecs = bundle.getString(Integer.toString(7, 36));
                if (codecs == null) {
                    codecs = defaults.codecs;
                }
                builder.codecs = codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Integer.toString(8, 36));
                if (metadata == null) {
                    metadata = defaults.metadata;
                }
                builder.metadata = metadata;
                String containerMimeType = bundle.getString(Integer.toString(9, 36));
                if (containerMimeType == null) {
                    containerMimeType = defaults.containerMimeType;
                }
                builder.containerMimeType = containerMimeType;
                String sampleMimeType = bundle.getString(Integer.toString(10, 36));
                if (sampleMimeType == null) {
                    sampleMimeType = defaults.sampleMimeType;
                }
                builder.sampleMimeType = sampleMimeType;
                builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
                ArrayList initializationData = new ArrayList();
                int i = 0;
                // Reads initialization blobs under keys c_0, c_1 and so on until the first missing
                // index, so a gap ends the list: with only c_0 and c_2 present, just c_0 is read.
                while (true) {
                    byte[] byteArray = bundle.getByteArray(Integer.toString(12, 36) + "_" + Integer.toString(i, 36));
                    if (byteArray == null) {
                        break;
                    }
                    initializationData.add(byteArray);
                    i++;
                }
                builder.initializationData = initializationData;
                // Unlike the fields above, drmInitData and projectionData have no DEFAULT fallback
                // and stay null when absent.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(Integer.toString(13, 36));
                builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
                builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
                builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaults.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(Integer.toString(19, 36), defaults.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(Integer.toString(20, 36));
                builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaults.stereoMode);
                Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
                // Color info is set only if its nested Bundle exists; inside it, keys 0 to 2
                // default to -1 when missing.
                if (colorBundle != null) {
                    builder.colorInfo = new ColorInfoRecord(colorBundle.getInt(Integer.toString(0, 36), -1), colorBundle.getInt(Integer.toString(1, 36), -1), colorBundle.getInt(Integer.toString(2, 36), -1), colorBundle.getByteArray(Integer.toString(3, 36)));
                }
                builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
                builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaults.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaults.accessibilityChannel);
                builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaults.cryptoType);
                return new DefaultMediaMetadata(builder);
            default:
                // The rating type under key 0 must be 0, or checkArgument rejects the Bundle. Key
                // 1 says whether a rating is set, and key 2 holds its value.
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                return bundle.getBoolean(Integer.toString(1, 36), false) ? new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false)) : new HeartRating();
        }
    }

    @Override
    public Object createComponent(SessionInput container) {
        // Forwards the container to FirebaseSessionsRegistrar.a and returns its result.
        return FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public void onActivityResult(Object obj) {
        // Accepts only an ActivityResult; any other object fails the cast.
        FullScreenWebViewDisplay.j((ActivityResult) obj);
    }

    @Override
    public void onReady(String str) {
        // Passes the generated token to InMemoryTokenStorage.a.
        InMemoryTokenStorage.a(str);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws IOException {
        // getResult rethrows an IOException the task failed with; other task failures surface as a
        // runtime exception.
        Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result != null) {
            // Keys are checked in the order registration_id, unregistered, error, so a Bundle
            // holding both of the first two returns the registration id.
            String registrationId = result.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = result.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = result.getString("error");
            // Error RST is reported as INSTANCE_ID_RESET; any other error text becomes the
            // IOException message as it is.
            if ("RST".equals(error)) {
                throwIoException("INSTANCE_ID_RESET");
                // Never reached, because throwIoException always throws; Java still requires a
                // return here.
                return null;
            }
            if (error != null) {
                throwIoException(error);
                return null;
            }
            // A Bundle with none of the three keys is logged with a stack trace and treated as
            // SERVICE_NOT_AVAILABLE, like a null Bundle.
            Throwable th = new Throwable();
            Log.w("FirebaseMessaging", "Unexpected response: " + result, th);
            throwIoException("SERVICE_NOT_AVAILABLE");
            return null;
        }
        throwIoException("SERVICE_NOT_AVAILABLE");
        return null;
    }
}
