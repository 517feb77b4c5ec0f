/*
 * Mutable left and top coordinates of an item view, set and read directly.
 */
package unnamed;

/**
 * Where an item view stands before or after a layout, as an item animator reads it.
 */
public class ItemHolderInfo {
    public int left;
    public int top;
}
