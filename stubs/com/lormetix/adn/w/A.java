// Stand-in for a shrunk class of the player that the LormeTix network bundles (outside code, not built here), which the
// project only passes on.
package com.lormetix.adn.w;

public class A {
}
