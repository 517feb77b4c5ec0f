/*
 * Drives RequestResultHandler.onRestore with hand-built result bundles and checks which callback
 * outcome each bundle and kind number produces. The callback below turns every success, cancel and
 * error into a short string in calls, so each test compares one ordered list; the instanceof chain
 * picks the label from the result's runtime class. tearDown clears com.facebook.h0.sent and
 * com.facebook.gamingservices.r.b after every test, because chosen and switched contexts end up
 * there and would otherwise carry into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** RequestResultHandler's kinds: the result bundles and the gaming services' answers. */
@RunWith(RobolectricTestRunner.class)
public class RequestResultHandlerTest {
    /**
     * Ordered record of callback events; JUnit builds a new test instance for each test method, so
     * every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Any result that is none of the four types tested first is taken as the tournament kind and
     * cast to it directly.
     */
    private final com.facebook.o callback = new com.facebook.o() {
        @Override
        public void onSuccess(Object result) {
            if (result instanceof com.facebook.share.a) {
                calls.add("post " + ((com.facebook.share.a) result).a);
            } else if (result instanceof com.facebook.gamingservices.p) {
                calls.add("request " + ((com.facebook.gamingservices.p) result).b);
            } else if (result instanceof com.facebook.gamingservices.c) {
                calls.add("chosen " + ((com.facebook.gamingservices.c) result).a);
            } else if (result instanceof com.facebook.gamingservices.i) {
                calls.add("switched " + ((com.facebook.gamingservices.i) result).a);
            } else {
                calls.add("tournament " + ((com.facebook.gamingservices.x) result).a);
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

    @Test
    public void resultBundlesReachTheCallback() {
        // Kind 0 with a post_id reports a post labelled 42, while the same kind with
        // completionGesture Cancel reports a cancel instead.
        new RequestResultHandler(0, callback).onRestore(null, bundle("post_id", "42"));
        new RequestResultHandler(0, callback).onRestore(null, bundle("completionGesture", "Cancel"));
        // Recipients come from to[n] keys; the expected [x, y] shows the scan stops at the first
        // missing index, so to[3], after the gap at to[2], is left out.
        Bundle recipients = new Bundle();
        recipients.putString("to[0]", "x");
        recipients.putString("to[1]", "y");
        recipients.putString("to[3]", "z");
        new RequestResultHandler(callback, callback).onRestore(null, recipients);
        // Kind 2 with error_message reports an error whose message is the bundle value.
        new RequestResultHandler(2, callback).onRestore(null, bundle("error_message", "denied"));
        // A null bundle counts as a cancel, not as a failure.
        new RequestResultHandler(1, callback).onRestore(null, null);
        assertEquals(Arrays.asList("post 42", "cancel", "request [x, y]", "error denied", "cancel"), calls);
    }

    @After
    public void tearDown() {
        com.facebook.h0.sent.clear();
        com.facebook.gamingservices.r.b = null;
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void chosenContextBecomesTheCurrentOne() {
        // Kind 1 with an id reports it as chosen and also leaves it readable through the static
        // r.b afterwards.
        new RequestResultHandler(1, callback).onRestore(null, bundle("id", "ctx1"));
        assertEquals(Collections.singletonList("chosen ctx1"), calls);
        assertEquals("ctx1", com.facebook.gamingservices.r.b.a);
    }

    @Test
    public void switchedContextIsTakenFromContextIdWithoutAnId() {
        // Kind 3 falls back to context_id because the bundle has no id key.
        new RequestResultHandler(3, callback).onRestore(null, bundle("context_id", "ctx2"));
        assertEquals(Collections.singletonList("switched ctx2"), calls);
        assertEquals("ctx2", com.facebook.gamingservices.r.b.a);
    }

    @Test
    public void tournamentAnswerGivesItsIdAndOtherwiseCancels() {
        // Kind 5 needs tournament_id; a bundle holding only other keys is reported as a cancel.
        new RequestResultHandler(5, callback).onRestore(null, bundle("tournament_id", "t9"));
        new RequestResultHandler(5, callback).onRestore(null, bundle("request", "r"));
        assertEquals(Arrays.asList("tournament t9", "cancel"), calls);
    }
}
