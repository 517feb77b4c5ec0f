package unnamed;

/**
 * A transition's mode as its listener reports it: the last state and the last scroll position it was
 * told, each reached from the listener through its access method.
 */
public class TransitionMode {
    public int state;
    public int scroll;

    private void onStateChanged(int state) {
        this.state = state;
    }

    private void onScrollChanged(int scroll) {
        this.scroll = scroll;
    }

    public static void access$1101(TransitionMode mode, int state) {
        mode.onStateChanged(state);
    }

    public static void access$1001(TransitionMode mode, int scroll) {
        mode.onScrollChanged(scroll);
    }
}
