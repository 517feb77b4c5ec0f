/*
 * One class serves as several task callbacks, chosen by type, all sharing one string value. As a
 * failure listener it logs an error that names the value. As a Task continuation with type 3, it
 * turns a successful string result into a task holding that result paired with the value. With any
 * other type it checks that the result ends with the value and returns the value. As a success
 * continuation it passes the value and the subscriber to one of two messaging calls: one for type
 * 1, the other for any other type.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.GmsRegistrationClient;
import com.google.firebase.messaging.TopicsSubscriber;

import java.util.concurrent.ExecutionException;

public final class TopicSubscriptionTask implements FailureListener, SuccessContinuation, Continuation {
    public final String value;
    public final int type;

    public TopicSubscriptionTask(final String value, final int type) {
        this.type = type;
        this.value = value;
    }

    public TopicSubscriptionTask(final GmsRegistrationClient gmsRegistrationClient, final String value) {
        this.type = 3;
        this.value = value;
    }

    @Override
    public void onFailure(final Object o) {
        final Exception ex = (Exception) o;
        EventLogger.logError("Failed to update message read state for id:" + this.value, ex);
    }

    @Override
    public Object then(final Task task) throws ExecutionException {
        switch (this.type) {
            case 3:
                if (!task.isSuccessful()) {
                    return Tasks.forException(GmsRegistrationClient.a(task));
                }
                final String token = (String) task.getResult();
                return Tasks.forResult(new Pair<>(token, this.value));
            default:
                if (!task.isSuccessful()) {
                    throw new ExecutionException(task.getException());
                }
                final String id = (String) task.getResult();
                // An empty or null id, or one that does not end with value, fails the task. For
                // example, value "abc" passes for id "xyzabc" but fails for "abcx".
                if (TextUtils.isEmpty(id) || !id.endsWith(this.value)) {
                    throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
                }
                return this.value;
        }
    }

    @Override
    public Task then(final Object o) {
        switch (this.type) {
            default:
                return FirebaseMessaging.m(this.value, (TopicsSubscriber) o);
            case 1:
                return FirebaseMessaging.p(this.value, (TopicsSubscriber) o);
        }
    }
}
