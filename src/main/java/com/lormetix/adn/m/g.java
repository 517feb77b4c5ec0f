/*
 * Only the nested reference interface is declared. Its single abstract method a() lets a lambda or
 * method reference implement it, and the static no-op b() fits that shape as g.b::b.
 */
package com.lormetix.adn.m;

/**
 * The network's bundled player's DRM session manager (shrunk name g); {@link b} is a reference to
 * one of its sessions.
 */
public class g {

    /** A reference to a session that its holder releases once. */
    public interface b {
        void a();

        /** The release of the empty reference, which holds no session: nothing to release. */
        static void b() {
        }
    }
}
