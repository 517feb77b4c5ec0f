// Stands in for the end callback that an animator listener hands one animation's end to (the code that starts
// the animation gives it).
package unnamed;

public interface AnimationEndHandler {
    void onEnd();
}
