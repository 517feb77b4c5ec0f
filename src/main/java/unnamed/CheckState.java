/*
 * Three check box states; INDETERMINATE is neither checked nor unchecked.
 */
package unnamed;

/**
 * The states of a check box.
 */
public enum CheckState {
    UNCHECKED,
    CHECKED,
    INDETERMINATE
}
