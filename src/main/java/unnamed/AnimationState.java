/*
 * Every field is public and mutable. The no-argument constructor leaves them null, 0 and false,
 * and the full one sets them all.
 */
package unnamed;

/** The state of an animation that handles a request. */
public class AnimationState {
    /** The animated value, in a state holder. */
    public Object valueHolder;
    /** The velocity, in the value's vector shape. */
    public Object valueVector;
    public long lastFrameTime;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState() {
    }

    /** With no initial velocity the velocity starts at zero in the shape of the value's vector. */
    public AnimationState(FactoryBinder converter, Object initialValue, AnimationVector initialVelocity, long lastFrameTime, long finishedTimeNanos, boolean isRunning) {
        this.valueHolder = androidx.compose.runtime.d.g(initialValue);
        AnimationVector velocity = initialVelocity;
        if (velocity == null) {
            velocity = (AnimationVector) converter.toVector.invoke(initialValue);
            velocity.reset();
        }
        // A given velocity is stored as the same object, not a copy, so later changes to it show
        // up here.
        this.valueVector = velocity;
        this.lastFrameTime = lastFrameTime;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }
}
