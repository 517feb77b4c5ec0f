package unnamed;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface PresentListener {
    void onPresent(Presentation output);
}
