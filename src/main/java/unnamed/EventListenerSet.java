/*
 * Runs queued listener events in queue order when flushed, even when an event flushes again from
 * inside its own run; each event captures the listeners present at the time it was queued.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Listeners and the events queued for them: queued events go out, in order, when flushed; a flush
 * during a flush adds its events behind those still going out. A released set takes no more
 * listeners; releasing hands each listener its pending iteration-finished event first.
 */
public final class EventListenerSet {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final ArrayDeque flushingEvents = new ArrayDeque();
    public final ArrayDeque queuedEvents = new ArrayDeque();
    public final FinishedEventCallback finishedEvent;
    public boolean released;

    public EventListenerSet() {
        this(null);
    }

    public EventListenerSet(FinishedEventCallback finishedEvent) {
        this.finishedEvent = finishedEvent;
    }

    public void add(Object listener) {
        // Once the set is released, new listeners are silently ignored.
        if (released) {
            return;
        }
        listeners.add(new ListenerHolder(listener));
    }

    public void queueEvent(int eventFlag, ListenerEvent event) {
        // The copy keeps listeners added after queueing from receiving this event.
        queuedEvents.add(new DispatchRunnable(new CopyOnWriteArraySet(listeners), eventFlag, event, 4));
    }

    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        // A non-empty flushing deque means an outer flush is already running, so the new events
        // are appended and left to its loop. For example, while A runs it queues C and flushes; C
        // lands behind B, and the outer loop runs B and then C.
        boolean recursiveFlushInProgress = !flushingEvents.isEmpty();
        flushingEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursiveFlushInProgress) {
            return;
        }
        while (!flushingEvents.isEmpty()) {
            ((Runnable) flushingEvents.peekFirst()).run();
            // Removing the event only after it runs keeps the deque non-empty during the run,
            // which is how a nested flush detects itself.
            flushingEvents.removeFirst();
        }
    }

    public void release() {
        for (Object entry : listeners) {
            ListenerHolder holder = (ListenerHolder) entry;
            holder.released = true;
            if (holder.needsIteration) {
                holder.needsIteration = false;
                finishedEvent.onFinished(holder.listener, holder.flags.build());
            }
        }
        listeners.clear();
        released = true;
    }
}
