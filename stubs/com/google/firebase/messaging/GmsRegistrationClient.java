// Stands in for Firebase Cloud Messaging's registration client: a turns a failed token task into
// the error its caller reports (its own exception, or "SERVICE_NOT_AVAILABLE" when it has none).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class GmsRegistrationClient {
    public static Exception a(Task task) {
        Exception error = task.getException();
        return error != null ? error : new IOException("SERVICE_NOT_AVAILABLE");
    }
}
