// Stand-in for com.lormetix.adn.l0.a, a class of the bundled LormeTix ad SDK that src/main/java does not hold: only
// the members this project calls. Nothing describes its click step a, so it does nothing.
package com.lormetix.adn.l0;

import android.view.View;

public class a {
    public void a(com.lormetix.adn.s1.c part, View view) {
    }
}
