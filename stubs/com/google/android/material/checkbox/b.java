// Stands in for the Material Components check box, under the short name the app's build gave it: p is the
// tint list of its button icon, t the drawable state that the icon's tint is picked for.
package com.google.android.material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckBox;

public class b extends CheckBox {
    public ColorStateList p;
    public int[] t;

    public b(Context context) {
        super(context);
    }
}
