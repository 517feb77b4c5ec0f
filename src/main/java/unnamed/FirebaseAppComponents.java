package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The components read from a Firebase app: the app and the options that it was set up with.
 */
public final class FirebaseAppComponents {
    public final FirebaseApp app;
    public final FirebaseOptions options;

    private FirebaseAppComponents(FirebaseApp app, FirebaseOptions options) {
        this.app = app;
        this.options = options;
    }

    public static FirebaseAppComponents forApp(FirebaseApp app) {
        return new FirebaseAppComponents(app, app.getOptions());
    }
}
