// Stands in for Firebase Cloud Messaging's entry point, under the short names the app's build gave
// its topic steps: m subscribes the subscriber to a topic, p unsubscribes it; c hands a new token to
// a messaging instance, which keeps it; a completes a token request with a stored token and keeps it; n keeps a new token and gives it as its task's result.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    public String token;

    public static void c(FirebaseMessaging messaging, String token) {
        messaging.token = token;
    }

    public static void a(FirebaseMessaging messaging, TaskCompletionSource completion, Store.Token stored) {
        messaging.token = stored.token;
        completion.setResult(stored.token);
    }

    /**
     * The new token that a token request got (for the sender key, with the token stored before
     * and whether a new one was asked for): the instance keeps it, and the task gives it.
     */
    public static Task n(FirebaseMessaging messaging, String key, boolean refresh, Store.Token stored, String token) {
        messaging.token = token;
        return Tasks.forResult(token);
    }

    public static Task m(String topic, TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }

    public static Task p(String topic, TopicsSubscriber subscriber) {
        return subscriber.unsubscribeFromTopic(topic);
    }
}
