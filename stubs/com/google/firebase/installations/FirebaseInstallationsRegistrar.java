// Stands in for Firebase Installations' component registrar (not served, shrunk name a): nothing describes
// the installations component's parts, so its factory hands back a holder of the container it was given.
package com.google.firebase.installations;

import unnamed.SessionInput;

public final class FirebaseInstallationsRegistrar {
    /** The installations component, built from the container. */
    public static final class Installations {
        public final SessionInput container;

        Installations(SessionInput container) {
            this.container = container;
        }
    }

    public static Object a(SessionInput container) {
        return new Installations(container);
    }

    private FirebaseInstallationsRegistrar() {
    }
}
