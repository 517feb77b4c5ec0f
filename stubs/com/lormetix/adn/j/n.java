// Stand-in: the media source events of the player that the LormeTix network bundles in shrunk form (n);
// nothing in the project describes them beyond handing the listener its b event (the steps that name
// the event's source keep the listener on it, and a step with a value hands it on as the listener's a event), with the
// event step b.
package com.lormetix.adn.j;

import com.lormetix.adn.a.y;
import com.lormetix.adn.player.H;

/**
 * Events of the network's bundled player's media source (shrunk name n), each handed to one of
 * the player's listeners.
 */
public class n {

    /** Hands the listener its b event. */
    public static void b(y.c listener) {
        listener.b();
    }

    /** Hands the listener the source's b event. */
    public static void a(com.lormetix.adn.a.r source, y.c listener) {
        source.notified.add(listener);
        listener.b();
    }

    /** One event step (shrunk name b): hands a listener its b event. */
    public static class b {
        public final java.util.List<Object> notified = new java.util.ArrayList<>();

        /** The boolean change for the listener; which event it is, nothing in the project says. */
        public static void a(boolean value, y.c listener) {
        }

        public void a(y.c listener) {
            notified.add(listener);
            listener.b();
        }

        /** Hands the listener the source's b event. */
        public static void a(com.lormetix.adn.a.s source, y.c listener) {
            source.notified.add(listener);
            listener.b();
        }

        /** Hands the listener the source's b event. */
        public static void a(H source, y.c listener) {
            source.notified.add(listener);
            listener.b();
        }

        /** Hands the listener the source's b event. */
        public static void a(com.lormetix.adn.c.b source, y.c listener) {
            source.notified.add(listener);
            listener.b();
        }

        /** Hands the listener the source's b event. */
        public static void a(com.lormetix.adn.a.i source, y.c listener) {
            source.notified.add(listener);
            listener.b();
        }
    }
}
