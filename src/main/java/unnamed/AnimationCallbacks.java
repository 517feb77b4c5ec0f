package unnamed;

/** Hears an animation start, end and be cancelled. */
public interface AnimationCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
