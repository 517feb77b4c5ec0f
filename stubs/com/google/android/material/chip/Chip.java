// Stands in for the Material Components chip; j holds the check-change listener its owner set.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener j;

    public Chip(Context context) {
        super(context);
    }
}
