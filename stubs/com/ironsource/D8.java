// Stand-in for the IronSource SDK's shrunk class D8 (not served): only the members this project calls. Its click
// step b gets the clicked view with its part b; nothing in the project describes what it does, so it does nothing.
package com.ironsource;

import android.view.View;

public class D8 {
    public static void b(D8 owner, b part, View view) {
    }

    public static class b {
    }
}
