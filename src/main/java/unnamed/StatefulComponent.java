/*
 * One setter taking an int state, so a lambda can implement the interface.
 */
package unnamed;

/** A component whose state a result callback sets. */
public interface StatefulComponent {
    void setState(int state);
}
