/*
 * Wraps a FirebaseApp; the private constructor means instances come only from forApp, which makes
 * a new one on every call.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

/**
 * The components read from a Firebase app: the app.
 */
public final class FirebaseAppComponents {
    public final FirebaseApp app;

    private FirebaseAppComponents(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAppComponents forApp(FirebaseApp app) {
        return new FirebaseAppComponents(app);
    }
}
