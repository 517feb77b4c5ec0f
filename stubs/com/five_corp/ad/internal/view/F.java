// Stands in for the Five ad SDK's view insets step (shrunk name F): nothing describes what its views take
// from the insets, so it hands them on unchanged.
package com.five_corp.ad.internal.view;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public final class F {
    public static WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        return insets;
    }
}
