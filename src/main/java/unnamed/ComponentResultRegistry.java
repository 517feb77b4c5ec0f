package unnamed;

/**
 * The result registry that a component (an activity) owns; its results are dispatched on the
 * component's main thread.
 */
public final class ComponentResultRegistry extends ResultRegistry {
}
