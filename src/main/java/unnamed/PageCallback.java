/*
 * Three callbacks a pager fires: scroll progress as a position plus a fractional offset, scroll
 * state changes, and page selection.
 */
package unnamed;

/** Hears a pager's pages: scrolling with its offset, the scroll state, and the selected page. */
public interface PageCallback {
    void onPageScrolled(int position, float positionOffset);

    void onScrollStateChanged(int state);

    void onPageSelected(int position);
}
