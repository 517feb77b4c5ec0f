/*
 * Single-method callback that accepts one value of any type and returns nothing.
 */
package com.lormetix.adn.a;

/**
 * Takes one value of the network's bundled player (shrunk name h).
 */
public interface h {
    void a_5(Object value);
}
