/*
 * Copy-on-write list of observers: adds skip any observer already present by equals, and iteration
 * sees a snapshot that later changes do not affect.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observers added to it, each once, until they are removed.
 */
public class ObserverRegistry {
    public final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Object observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Object observer) {
        // Removing an observer that is not present does nothing.
        observers.remove(observer);
    }
}
