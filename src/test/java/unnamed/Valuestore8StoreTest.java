package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.velsavio.baconandroidsdk.internal.age.AgeRequestHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The value store's header role as the info-header step fills it, the result handler's bundles, and
 * the scheduled future over its delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class Valuestore8StoreTest {
    private static ValueStore headerStore() {
        return new ValueStore(5) {
            @Override
            public void onRestore(com.facebook.internal.a call, Bundle bundle) {
            }
        };
    }

    @Test
    public void infoHeadersNameOnlyTheGivenParts() {
        ValueStore headers = headerStore();
        new AgeRequestHandler("a.b", "1.0", null, "4.7", null, "14", 3).invoke(headers);
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;"), headers.getValues("X-Moloco-App-Info"));
        assertEquals("OS/Android;osv/14;", headers.getFirstValue("X-Moloco-Device-Info"));
        assertEquals("SdkVersion/4.7;", headers.getFirstValue("X-Moloco-SDK-Info"));
        new AgeRequestHandler(null, null, null, null, null, null, 3).invoke(headers);
        assertEquals(Arrays.asList("AppBundle/a.b;AppVersion/1.0;", ""), headers.getValues("X-Moloco-App-Info"));
    }

    @Test
    public void resultBundlesReachTheCallback() {
        List<String> calls = new ArrayList<>();
        com.facebook.o callback = new com.facebook.o() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof com.facebook.share.a) {
                    calls.add("post " + ((com.facebook.share.a) result).a);
                } else {
                    calls.add("request " + ((com.facebook.gamingservices.p) result).b);
                }
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onError(com.facebook.r error) {
                calls.add("error " + error.getMessage());
            }
        };
        Bundle post = new Bundle();
        post.putString("post_id", "42");
        new RequestResultHandler(0, callback).onRestore(null, post);
        Bundle gesture = new Bundle();
        gesture.putString("completionGesture", "Cancel");
        new RequestResultHandler(0, callback).onRestore(null, gesture);
        Bundle recipients = new Bundle();
        recipients.putString("to[0]", "x");
        recipients.putString("to[1]", "y");
        recipients.putString("to[3]", "z");
        new RequestResultHandler(callback, callback).onRestore(null, recipients);
        Bundle failed = new Bundle();
        failed.putString("error_message", "denied");
        new RequestResultHandler(2, callback).onRestore(null, failed);
        new RequestResultHandler(1, callback).onRestore(null, null);
        assertEquals(Arrays.asList("post 42", "cancel", "request [x, y]", "error denied", "cancel"), calls);
    }

    @Test
    public void scheduledFutureFollowsAndCancelsItsDelegate() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        try {
            ListenableScheduledFuture future = new ListenableScheduledFuture(
                    completer -> executor.schedule(() -> { }, 1, TimeUnit.HOURS));
            assertTrue(future.getDelay(TimeUnit.MINUTES) > 50);
            assertTrue(future.cancel(true));
            assertTrue(future.isCancelled() && future.delegate.isCancelled());
        } finally {
            executor.shutdownNow();
        }
    }
}
