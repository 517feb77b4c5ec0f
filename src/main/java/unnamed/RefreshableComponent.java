/*
 * A single-method contract. Each implementation decides what a forced refresh does beyond a plain
 * one.
 */
package unnamed;

/**
 * A component that refreshes its content, forced or not.
 */
public interface RefreshableComponent {
    void refresh(boolean force);
}
