// Stands in for the core library's window insets controller of the oldest level, under the short
// name the app's build gave it (e): g its window, b0 and c0 set and clear a system UI flag of the
// window's decor view, R (light status bar) does nothing at that level.
package androidx.core.view;

import android.view.View;
import android.view.Window;

import unnamed.AgeSignalsClientImpl;

public class e {
    public final Window g;
    public final AgeSignalsClientImpl keyboard;

    public e(Window window, AgeSignalsClientImpl keyboard) {
        this.g = window;
        this.keyboard = keyboard;
    }

    public void R(boolean light) {
    }

    public final void b0(int flag) {
        View decor = g.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flag);
    }

    public final void c0(int flag) {
        View decor = g.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flag);
    }
}
