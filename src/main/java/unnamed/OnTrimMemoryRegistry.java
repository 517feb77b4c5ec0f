/*
 * Contract for adding and removing TrimMemoryListener instances on an object that keeps them.
 */
package unnamed;

public interface OnTrimMemoryRegistry {
    void addOnTrimMemoryListener(TrimMemoryListener listener);

    void removeOnTrimMemoryListener(TrimMemoryListener listener);
}
