// Stands in for the Five ad SDK's full-screen ad controller (short name c); a and b are its two deferred actions, the static a its insets handling.
package com.five_corp.ad.internal.fullscreen;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** Each action this controller ran, in order. */
    public final List<String> calls = new ArrayList<>();

    /** Keeps the full-screen view clear of the system bars: their insets become its padding, and the insets are used up. */
    public static WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    public void a() {
        calls.add("a");
    }

    public void b() {
        calls.add("b");
    }
}
