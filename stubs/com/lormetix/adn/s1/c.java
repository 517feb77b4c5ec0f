// Stand-in for com.lormetix.adn.s1.c, a class of the bundled LormeTix ad SDK that src/main/java does not hold; the
// project only passes it on.
package com.lormetix.adn.s1;

public class c {
}
