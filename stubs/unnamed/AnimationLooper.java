// Stands in for a Material indicator's looping animator delegate (Material is not served): the animator that it
// starts again each time it ends, and reset, which puts the indicator back to where a pass starts. Nothing here
// names that state, so reset puts nothing back.
package unnamed;

import android.animation.Animator;

public class AnimationLooper {
    public final Animator animator;

    public AnimationLooper(Animator animator) {
        this.animator = animator;
    }

    public void reset() {
    }
}
