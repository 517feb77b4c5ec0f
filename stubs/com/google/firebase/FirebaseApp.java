// Stands in for Firebase's app entry point: an app holds the options that it was set up with.
package com.google.firebase;

public class FirebaseApp {
    private final FirebaseOptions options;

    /**
     * The real FirebaseApp comes from initializeApp or getInstance, not from a public constructor
     * taking only options.
     */
    public FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
