// Stand-in: a renderer's event listener of the player that the LormeTix network bundles in shrunk form (e), with its
// dispatcher a; nothing in the project describes these events beyond the dispatcher's c and d steps for each kind.
package com.lormetix.adn.l;

/**
 * A listener of the network's bundled player's renderer events (shrunk name e); it overrides the
 * events it wants.
 */
public interface e {
    default void c(Object event) {
    }

    default void d(Object event) {
    }

    /**
     * Hands each event to its listener (shrunk name a).
     */
    class a {
        public final e listener;

        public a(e listener) {
            this.listener = listener;
        }

        /** Hands the listener the counters as its c event. */
        public void c(com.lormetix.adn.j.e counters) {
            listener.c(counters);
        }

        /** Hands the listener the counters as its d event. */
        public void d(com.lormetix.adn.j.e counters) {
            listener.d(counters);
        }

        /** Hands the listener the output's configuration as its c event. */
        public void c(f.a config) {
            listener.c(config);
        }

        /** Hands the listener the output's configuration as its d event. */
        public void d(f.a config) {
            listener.d(config);
        }
    }
}
