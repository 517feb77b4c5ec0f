/*
 * Two enum constants with Ltr declared first, so Ltr has ordinal 0.
 */
package unnamed;

/** The direction that a layout runs in: left to right or right to left. */
public enum LayoutDirection {
    Ltr,
    Rtl
}
