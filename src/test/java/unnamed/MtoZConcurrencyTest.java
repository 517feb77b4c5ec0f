package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Concurrency fragments of MethodInvokingConverter to ZIndexModifier: futures that catch a failure, work constraints, topic task steps. */
@RunWith(RobolectricTestRunner.class)
public class MtoZConcurrencyTest {
    @Test
    public void aCaughtFailureTakesTheFallbackValueAndOthersPassThrough() throws Exception {
        SettableFuture<Object> failing = SettableFuture.create();
        TransformingFuture caught = new TransformingFuture(failing, IOException.class, (FallbackFunction) cause -> "fallback: " + cause.getMessage());
        assertFalse(caught.isDone());
        failing.setException(new IOException("offline"));
        assertEquals("fallback: offline", caught.get());

        SettableFuture<Object> other = SettableFuture.create();
        TransformingFuture passed = new TransformingFuture(other, IOException.class, (FallbackFunction) cause -> "fallback");
        IllegalStateException failure = new IllegalStateException("broken");
        other.setException(failure);
        try {
            passed.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(failure, e.getCause());
        }

        SettableFuture<Object> fine = SettableFuture.create();
        TransformingFuture plain = new TransformingFuture(fine, IOException.class, (FallbackFunction) cause -> "fallback");
        fine.set("value");
        assertEquals("value", plain.get());

        SettableFuture<Object> cancelled = SettableFuture.create();
        TransformingFuture followed = new TransformingFuture(cancelled, IOException.class, (FallbackFunction) cause -> "fallback");
        cancelled.cancel(false);
        assertTrue(followed.isCancelled());
    }

    @Test
    public void workThatNeedsANetworkNotRoamingWaitsWhileOfflineOrRoaming() {
        ConstraintTracker tracker = new ConstraintTracker(new NetworkState(true, false));
        NetworkNotRoamingController controller = new NetworkNotRoamingController(tracker);
        CacheEntry notRoaming = new CacheEntry("a", new CacheEntry.Constraints(4));
        CacheEntry connected = new CacheEntry("b", new CacheEntry.Constraints(2));
        assertTrue(controller.isConstrained(notRoaming));
        assertFalse(controller.isConstrained(connected));
        tracker.state = new NetworkState(true, true);
        assertFalse(controller.isConstrained(notRoaming));
        tracker.state = new NetworkState(false, true);
        assertTrue(controller.isConstrained(notRoaming));
    }

    @Test
    public void topicStepsPairTheTokenCheckTheIdAndChangeTheSubscription() throws Exception {
        TopicSubscriptionTask pairing = new TopicSubscriptionTask(new com.google.firebase.messaging.GmsRegistrationClient(), "inbox");
        android.util.Pair paired = (android.util.Pair) ((com.google.android.gms.tasks.Task) pairing.then(com.google.android.gms.tasks.Tasks.forResult("token"))).getResult();
        assertEquals("token", paired.first);
        assertEquals("inbox", paired.second);
        IOException offline = new IOException("offline");
        assertSame(offline, ((com.google.android.gms.tasks.Task) pairing.then(com.google.android.gms.tasks.Tasks.forException(offline))).getException());

        TopicSubscriptionTask idCheck = new TopicSubscriptionTask("abc", 0);
        assertEquals("abc", idCheck.then(com.google.android.gms.tasks.Tasks.forResult("fid-abc")));
        try {
            idCheck.then(com.google.android.gms.tasks.Tasks.forResult("fid-xyz"));
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }

        com.google.firebase.messaging.TopicsSubscriber subscriber = new com.google.firebase.messaging.TopicsSubscriber();
        new TopicSubscriptionTask("news", 0).then((Object) subscriber);
        assertEquals(java.util.Set.of("news"), subscriber.topics);
        new TopicSubscriptionTask("news", 1).then((Object) subscriber);
        assertTrue(subscriber.topics.isEmpty());
    }
}
