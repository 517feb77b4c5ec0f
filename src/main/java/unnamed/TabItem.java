/*
 * Holds one tab's label, which as a CharSequence may carry styling spans.
 */
package unnamed;

/**
 * One tab of a tab row: its text.
 */
public final class TabItem {
    public final CharSequence text;

    public TabItem(CharSequence text) {
        this.text = text;
    }
}
