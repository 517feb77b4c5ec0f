package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners and the events queued for them: queued events go out, in order, when flushed; a flush
 * during a flush adds its events behind those still going out.
 */
public final class EventListenerSet {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final ArrayDeque flushingEvents = new ArrayDeque();
    public final ArrayDeque queuedEvents = new ArrayDeque();

    public void add(Object listener) {
        listeners.add(new ListenerHolder(listener));
    }

    public void queueEvent(int eventFlag, ListenerEvent event) {
        queuedEvents.add(new DispatchRunnable(new CopyOnWriteArraySet(listeners), eventFlag, event, 4));
    }

    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        boolean recursiveFlushInProgress = !flushingEvents.isEmpty();
        flushingEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursiveFlushInProgress) {
            return;
        }
        while (!flushingEvents.isEmpty()) {
            ((Runnable) flushingEvents.peekFirst()).run();
            flushingEvents.removeFirst();
        }
    }
}
