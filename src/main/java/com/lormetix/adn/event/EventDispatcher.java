/*
 * Routes tracking events to EventSink once a one-time ready decision has been made. Until setReady
 * is called, dispatch parks events in a concurrent queue. setReady stores the decision in
 * readyState, then either disables the sink and drops the queued items, or enables the sink and
 * replays the queue through dispatch. After a true decision each event is filtered by
 * EventConfig.isAllowed before sending; after a false decision events are discarded. The report
 * overloads build an Event from an id, params and optional flags, and all of them end in the
 * eight-argument report.
 */
package com.lormetix.adn.event;

import com.lormetix.adn.callback.NoopCallback;
import com.lormetix.adn.tracking.Event;
import com.lormetix.adn.tracking.EventExtra;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.adn.tracking.EventRecord;
import com.lormetix.adn.tracking.EventSink;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public abstract class EventDispatcher {

    /**
     * Holds events dispatched before the ready state is known; setReady drains or clears it.
     */
    public static final Queue<Event> eventQueue = new ConcurrentLinkedQueue<Event>();
    /**
     * Records waiting for handleInfo; setReady drains or clears it together with eventQueue.
     */
    public static final Queue<EventRecord> infoQueue = new ConcurrentLinkedQueue<EventRecord>();

    /**
     * null means undecided, TRUE means send and FALSE means discard; compareAndSet from null lets
     * it be set only once.
     */
    public static final AtomicReference<Boolean> readyState = new AtomicReference<Boolean>(null);

    public static void setReady(final boolean ready) {
        AtomicReference<Boolean> state = readyState;
        Boolean expected = ready ? Boolean.TRUE : Boolean.FALSE;

        do {
            // If a decision already exists, compareAndSet fails and continue jumps to the loop
            // condition, which is false for a non-null state, so a second call returns without
            // changing anything.
            if (!state.compareAndSet(null, expected)) {
                continue;
            }

            if (!ready) {
                EventSink.setEnabled(false, new NoopCallback());
                eventQueue.clear();
                infoQueue.clear();
                return;
            }

            // The sink is enabled before the replay, and readyState is already TRUE, so replayed
            // events take the send path instead of being queued again.
            EventSink.setEnabled(true, new NoopCallback());

            while (true) {
                Event event = eventQueue.poll();
                if (event == null) {
                    break;
                }
                dispatch(event, false);
            }

            while (true) {
                EventRecord record = infoQueue.poll();
                if (record == null) {
                    return;
                }
                handleInfo(record);
            }

        } while (state.get() == null);
    }


    public static void handleInfo(EventRecord record) {

    }

    /**
     * A null event is ignored; while the state is unknown the event is queued whatever its id, so
     * isAllowed is applied only when the event is replayed or sent.
     */
    public static void dispatch(Event event, boolean immediate) {
        if (event == null) {
            return;
        }

        // Events are queued until the ready state is known.
        Boolean state = readyState.get();
        if (state == null) {
            eventQueue.add(event);
            return;
        }

        if (state == Boolean.FALSE) {
            return;
        }

        if (!EventConfig.isAllowed(event.getId())) {
            return;
        }

        sendEvent(event, immediate);
    }

    public static void post(Event event) {
        dispatch(event, false);
    }

    public static void report(int evid, EventParams params) {
        report(evid, params, (Integer) null, (Integer) null, (EventExtra) null);
    }

    public static void report(int evid, EventParams params, EventExtra extra) {
        report(evid, params, null, null, extra);
    }

    public static void report(int evid, EventParams params, Integer flags, Integer subFlags, EventExtra extra) {
        report(evid, params, flags, subFlags, extra, false);
    }

    public static void report(int evid, EventParams params, Integer flags, Integer subFlags, EventExtra extra, boolean immediate) {
        report(evid, params, flags, subFlags, extra, immediate, null, null);
    }

    /**
     * Only non-null Integer arguments are applied, so the event keeps its defaults for those left
     * null; params and extra are set even when they are null.
     */
    public static void report(int evid, EventParams params, Integer flags, Integer subFlags, EventExtra extra,
                              boolean immediate, Integer targetFlag, Integer targetSubFlag) {
        Event event = new Event(evid);
        if (flags != null) {
            event.setFlags(flags);
        }
        event.setParams(params);
        event.setExtra(extra);
        if (subFlags != null) {
            event.setSubFlags(subFlags);
        }
        if (targetFlag != null) {
            event.setTargetFlag(targetFlag);
        }
        if (targetSubFlag != null) {
            event.setTargetSubFlag(targetSubFlag);
        }
        dispatch(event, immediate);
    }

    public static void report(int evid, EventParams params, Integer flags, EventExtra extra) {
        report(evid, params, flags, null, extra);
    }

    /**
     * The third argument becomes the event's target flag; its flags and sub-flags stay unset.
     */
    public static void report(int evid, EventParams params, Integer flags) {
        report(evid, params, null, null, null, false, flags, null);
    }

    /**
     * flags and subFlags become the target flag and target sub-flag, not the event's own flags.
     */
    public static void report(int evid, EventParams params, Integer flags, Integer subFlags) {
        report(evid, params, null, null, null, false, flags, subFlags);
    }

    /**
     * flags fills the event's flags, while subFlags and limitOrId become the target flag and
     * target sub-flag.
     */
    public static void report(int evid, EventParams params, Integer flags, Integer subFlags, Integer limitOrId) {
        report(evid, params, flags, null, null, false, subFlags, limitOrId);
    }

    public static void reportWithSubFlags(int evid, EventParams params, Integer subFlags) {
        reportWithSubFlags(evid, params, subFlags, null);
    }

    /**
     * id is passed on as the event's flags through the four-argument overload.
     */
    public static void reportWithFlags(int evid, EventParams params, Integer id) {
        report(evid, params, id, (EventExtra) null);
    }

    public static void reportWithSubFlags(int evid, EventParams params, Integer subFlags, EventExtra extra) {
        report(evid, params, null, subFlags, extra);
    }

    public static void reportWithFlags(int evid, EventParams params, Integer flags, Integer subFlags) {
        report(evid, params, flags, subFlags, (EventExtra) null);
    }

    /**
     * immediate is handed unchanged to EventSink.send.
     */
    public static void sendEvent(Event event, boolean immediate) {
        EventSink.send(event, immediate);
    }
}
