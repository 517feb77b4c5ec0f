// Stands in for Firebase Cloud Messaging's entry point, under the short names the app's build gave
// its topic steps: m subscribes the subscriber to a topic, p unsubscribes it; c hands a new token to
// a messaging instance, which keeps it; a completes a token request with a stored token and keeps it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseMessaging {
    public String token;

    public static void c(FirebaseMessaging messaging, String token) {
        messaging.token = token;
    }

    public static void a(FirebaseMessaging messaging, TaskCompletionSource completion, Store.Token stored) {
        messaging.token = stored.token;
        completion.setResult(stored.token);
    }

    public static Task m(String topic, TopicsSubscriber subscriber) {
        return subscriber.subscribeToTopic(topic);
    }

    public static Task p(String topic, TopicsSubscriber subscriber) {
        return subscriber.unsubscribeFromTopic(topic);
    }
}
