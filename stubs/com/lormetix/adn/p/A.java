// Stand-in for a shrunk class of the player that the LormeTix network bundles (outside code, not built here): its step b,
// which takes a w.A and which nothing in the project describes, so it does nothing.
package com.lormetix.adn.p;

public class A {
    public void b(com.lormetix.adn.w.A value) {
    }
}
