// Stands in for the Material Components check box, under the short name the app's build gave it.
package com.google.android.material.checkbox;

import android.content.Context;
import android.widget.CheckBox;

public class b extends CheckBox {
    public b(Context context) {
        super(context);
    }
}
