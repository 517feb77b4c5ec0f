/*
 * One Function1 carries three callbacks, chosen by kind and sharing the payload and flag fields.
 * The percent-encoding branch writes into the StringBuilder it was given and returns Unit. The
 * in-app branch casts its argument and hands it to the typed overload, which reads the
 * controller's config, logger and executors. The remaining kinds forward to BaconSdkApi.
 */
package unnamed;

import android.app.Activity;

import com.velsavio.baconandroidsdk.model.forget.ForgetUserStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind picks the behaviour. 0 percent-encodes one Byte into a StringBuilder payload, 1 handles an
 * InAppQueueResult for an InAppController payload, and any other value passes flag, an Activity
 * payload and a ForgetUserStatus to BaconSdkApi.handleForgetStatusLoaded.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * This is fixed at construction; values other than 0 and 1 all go to the default branch.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    /**
     * Kind 2 always takes the default branch, so the Activity and flag reach
     * handleForgetStatusLoaded.
     */
    public CallbackDispatcher(Activity activity, boolean flag) {
        kind = 2;
        this.flag = flag;
        this.payload = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                StringBuilder percentEncodeTo = (StringBuilder) payload;
                byte b = ((Byte) obj).byteValue();
                // A byte found in either allowed set is written as a single character, and nothing
                // else is checked.
                if (UrlEncoding.ALLOWED_BYTES.contains(Byte.valueOf(b)) || UrlEncoding.EXTRA_ALLOWED_BYTES.contains(Byte.valueOf(b))) {
                    percentEncodeTo.append((char) b);
                } else if (flag && b == 32) {
                    percentEncodeTo.append('+');
                } else {
                    percentEncodeTo.append(UrlEncoding.percentEncode(b));
                }
                // This branch returns Unit after appending, so the builder payload accumulates
                // across calls.
                break;
            case 1:
                return invoke((InAppQueueResult) obj);
            default:
                return com.velsavio.baconandroidsdk.internal.api.BaconSdkApi.handleForgetStatusLoaded(flag, (Activity) payload, (ForgetUserStatus) obj);
        }
        return Unit.INSTANCE;
    }

    public CallbackDispatcher(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * The three outcomes are handled in order. A success schedules a DelayedInAppCallback, an
     * error logs a warning, and a discard logs a verbose line. Any other result calls
     * Assertions2.fail and returns null.
     */
    public final Object invoke(InAppQueueResult queueResult) {
        InAppController controller = (InAppController) payload;
        String logTag = controller.config.b;
        EventLogger eventLogger = controller.logger;
        if (queueResult instanceof InAppSuccess) {
            String inAppId = ((InAppSuccess) queueResult).inAppId;
            // getClass() throws NullPointerException when the controller has no logger, before the
            // static log call runs.
            eventLogger.getClass();
            EventLogger.v(logTag, "[InAppController]: Successfully retrieved delayed in-app " + inAppId);
            // The callback runs on the executor task for the in-app feature tag, not on the
            // calling thread.
            FocusListener focusListener = controller.executors.taskFor("TAG_FEATURE_IN_APPS");
            // Each in-app id gets its own task name, for example
            // "InAppController#executeDelayedInAppCallback-" followed by the id.
            String taskName = LongHashUtils.concat("InAppController#executeDelayedInAppCallback-", inAppId);
            DelayedInAppCallback operation = new DelayedInAppCallback(flag, controller, queueResult);
            focusListener.execute(taskName, operation);
            return Unit.INSTANCE;
        }
        if (queueResult instanceof InAppError) {
            InAppError inAppError = (InAppError) queueResult;
            // The message always cites ErrorCode.UNKNOWN, and the actual exception travels as the
            // log's throwable.
            String message = "[InAppController]: Error for delayed in-app " + inAppError.inAppId + ": " + ErrorCode.UNKNOWN;
            Exception exc = inAppError.exception;
            eventLogger.getClass();
            EventLogger.w(logTag, message, exc);
            return Unit.INSTANCE;
        }
        if (!(queueResult instanceof InAppDiscarded)) {
            Assertions2.fail();
            return null;
        }
        String inAppId = ((InAppDiscarded) queueResult).inAppId;
        eventLogger.getClass();
        EventLogger.v(logTag, "[InAppController]: in-app discarded " + inAppId + ": Timer expired while app was backgrounded");
        return Unit.INSTANCE;
    }
}
