/*
 * Declares a single no-argument action for callers to run.
 */
package com.lormetix.adn.d;

/**
 * One step of the network's bundled player run when its owner calls it (shrunk name j).
 */
public interface j {
    void a();
}
