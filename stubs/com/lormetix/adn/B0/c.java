// Stand-in for the LormeTix network's shrunk class com.lormetix.adn.B0.c (outside code, not served): one measurement
// partner's result, which the project only passes on.
package com.lormetix.adn.B0;

public class c {
}
