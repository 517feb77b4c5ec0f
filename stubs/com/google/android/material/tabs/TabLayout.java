// Stands in for the Material Components tab row, under the short names the app's build gave its
// members: c the tabs, U the pager's scroll state, i the scroll position, g the tab selection.
package com.google.android.material.tabs;

import android.content.Context;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList<Object> c = new ArrayList<>();
    public int U;
    public int selected = -1;
    public float indicatorPosition;

    public TabLayout(Context context) {
        super(context);
    }

    public int getTabCount() {
        return c.size();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    /** Moves the indicator to the position plus the offset; selects the tab nearest to it when asked. */
    public void i(int position, float positionOffset, boolean updateSelectedTab, boolean updateIndicator, boolean updateAccessibility) {
        int nearest = Math.round(position + positionOffset);
        if (nearest < 0 || nearest >= c.size()) {
            return;
        }
        if (updateIndicator) {
            indicatorPosition = position + positionOffset;
        }
        if (updateSelectedTab) {
            selected = nearest;
        }
    }

    /** Selects the tab; a null tab selects none. */
    public void g(Object tab, boolean updateIndicator) {
        selected = tab == null ? -1 : c.indexOf(tab);
        if (updateIndicator && selected >= 0) {
            indicatorPosition = selected;
        }
    }
}
