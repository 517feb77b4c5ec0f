// Stand-in for the privacy SDK's shrunk class f (outside code, not served): only the members this project calls. Its
// click step c gets the clicked view with a seek bar; nothing in the project describes what it does, so it does
// nothing.
package com.velsavio.baconandroidsdk.internal.age;

import android.view.View;
import android.widget.SeekBar;

public class f {
    public static void c(SeekBar seekBar, f owner, View view) {
    }
}
