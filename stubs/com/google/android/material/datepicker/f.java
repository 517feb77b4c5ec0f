// Stands in for the Material Components calendar (short name f); i_2 is the list of months it scrolls.
package com.google.android.material.datepicker;

import android.widget.AbsListView;

public class f {
    public AbsListView i_2;
}
