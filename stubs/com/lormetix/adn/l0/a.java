// Stand-in for the LormeTix network's shrunk class a (not served): only the members this project calls. Its click step
// a gets the clicked view with a c; nothing in the project describes what it does, so it does nothing.
package com.lormetix.adn.l0;

import android.view.View;

public class a {
    public void a(com.lormetix.adn.s1.c part, View view) {
    }
}
