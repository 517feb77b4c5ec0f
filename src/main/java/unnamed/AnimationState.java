package unnamed;

/** The state of an animation that handles a request. */
public class AnimationState {
}
