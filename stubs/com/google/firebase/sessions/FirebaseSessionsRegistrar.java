// Stands in for Firebase Sessions' component registrar (not served, shrunk name b): nothing describes the
// sessions component's parts, so each of its factories hands back a holder of the container it was given.
package com.google.firebase.sessions;

import unnamed.SessionInput;

public final class FirebaseSessionsRegistrar {
    /** The sessions component, built from the container. */
    public static final class Sessions {
        public final SessionInput container;

        Sessions(SessionInput container) {
            this.container = container;
        }
    }

    public static Object b(SessionInput container) {
        return new Sessions(container);
    }

    /** The registrar's other component factory; nothing describes which part it builds, so it is one more holder of the container. */
    public static Object a(SessionInput container) {
        return b(container);
    }

    private FirebaseSessionsRegistrar() {
    }
}
