/*
 * One mutable uid slot, which callers overwrite on each fill.
 */
package unnamed;

/**
 * A period that a timeline fills in when asked about one, reused between the asks.
 */
public class WindowHolder {
    public Object uid;
}
