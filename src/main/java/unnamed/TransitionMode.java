/*
 * A plain mutable holder of two ints, written only through the static setters, which perform no
 * checks.
 */
package unnamed;

/**
 * A transition's mode as its listener reports it: the last state and the last scroll position it was
 * told, each set from the listener through its access method.
 */
public class TransitionMode {
    public int state;
    public int scroll;

    public static void access$1101(TransitionMode mode, int state) {
        mode.state = state;
    }

    /**
     * Works like the state setter but writes scroll. A null mode throws NullPointerException.
     */
    public static void access$1001(TransitionMode mode, int scroll) {
        mode.scroll = scroll;
    }
}
