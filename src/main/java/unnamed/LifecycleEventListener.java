/*
 * LifecycleCallbackCancellable acts on ON_START, ON_STOP and ON_DESTROY and ignores every other
 * event.
 */
package unnamed;

/**
 * Told of each lifecycle event of a source.
 */
public interface LifecycleEventListener {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
