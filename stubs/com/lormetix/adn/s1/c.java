// Stand-in for the LormeTix network's shrunk class c (not served), which the project only passes on.
package com.lormetix.adn.s1;

public class c {
}
