/*
 * Pager listener that keeps a TabLayout in step with page changes. It holds the layout through a
 * weak reference, so it does not keep the layout alive, and every callback does nothing once the
 * layout is collected. It records the current and previous scroll states and uses them to choose
 * the boolean flags it passes to the layout on scroll and on selection.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageChangeListener {
    public final WeakReference tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The old state is saved before it is overwritten, so the other callbacks can tell state 2
        // reached from 1 apart from state 2 reached from 0.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            // The new state is also written into the layout's U field each time it changes.
            tabLayout.U = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int state = this.scrollState;
            boolean updateSelectedTab = true;
            boolean updateIndicator;
            // Flags by case: state 2 after 0 gives false, false; state 2 after 2 gives false,
            // true; state 2 after 1, and any other current state, gives true, true.
            if (state == 2 && this.previousScrollState != 1) {
                updateIndicator = true;
                updateSelectedTab = false;
            } else {
                updateIndicator = true;
            }
            tabLayout.i(position, positionOffset, updateSelectedTab, state == 2 && this.previousScrollState == 0 ? false : updateIndicator, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        // Skipped when the position is already selected or lies past the last tab.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // True when the pager is idle, or when it is settling straight from idle.
            boolean updateIndicator = state == 0 || (state == 2 && this.previousScrollState == 0);
            TabItem tab = null;
            // A negative position passes the outer check, so tab stays null and null is handed to
            // the layout.
            if (position >= 0 && position < tabLayout.getTabCount()) {
                tab = (TabItem) tabLayout.c.get(position);
            }
            tabLayout.g(tab, updateIndicator);
        }
    }
}
