/*
 * Pager listener whose scroll callback reports the offset both as a fraction and in pixels.
 */
package unnamed;

/**
 * Told when a pager scrolls, settles or selects a page.
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
