/*
 * A callback with one int argument that receives the level exactly as the system gives it.
 */
package unnamed;

/**
 * Told the trim-memory level when the system asks the app to free memory.
 */
public interface TrimMemoryListener {
    void onTrimMemory(int level);
}
