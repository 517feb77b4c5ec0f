/*
 * Two final floats, so an item cannot change after it is built and can be shared safely.
 */
package unnamed;

/**
 * The spec of one float component: the duration shared by all components and this component's value.
 */
public final class FloatItem implements ItemHolder {
    public final float duration;
    public final float value;

    public FloatItem(float duration, float value) {
        this.duration = duration;
        this.value = value;
    }
}
