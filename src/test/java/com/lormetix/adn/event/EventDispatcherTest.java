/*
 * Robolectric tests for EventDispatcher and EventConfig, run with the SDK started against the
 * local server so the settings from Network.SETTINGS apply. Reports made before readyState is set
 * are queued, then flushed by setReady(true), passing through EventConfig's id filter on the way
 * out. readyState keeps its first answer. The short report forms are each checked by the field
 * they fill.
 */
package com.lormetix.adn.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormetix.adn.Network;
import com.lormetix.adn.tracking.Event;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.server.LormeTixServer;
import com.velsavio.start.Start;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    @AfterClass
    public static void stopServer() {
        LormeTixServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        Network.start(Start.launch().get());
    }

    @Test
    public void eventsWaitUntilReadyThenPassTheFilter() {
        // Clearing readyState puts the dispatcher back into its queueing state, so both reports
        // wait in eventQueue.
        EventDispatcher.readyState.set(null);
        EventDispatcher.report(6000777, new EventParams("u", "a", "banner", null));
        EventDispatcher.report(7000001, null);
        assertEquals(2, EventDispatcher.eventQueue.size());
        // setReady(true) empties the queue: 6000777 reaches /events and 7000001 does not.
        EventDispatcher.setReady(true);
        assertTrue(EventDispatcher.eventQueue.isEmpty());
        String events = Network.sentEvents();
        assertTrue(events.contains("\"id\":6000777"));
        assertFalse(events.contains("7000001"));
        // the first answer stands
        EventDispatcher.setReady(false);
        assertEquals(Boolean.TRUE, EventDispatcher.readyState.get());
    }

    @Test
    public void theBlockListStopsAtTheFirstItemThatIsNotANumber() {
        // evtbk is "12,,34,x,56": the empty item is passed over, x ends the parse, and 56 is never
        // read.
        assertEquals(Set.of(12, 34), EventConfig.parseIdSet("evtbk"));
        // Apart from the block list, 0 and 5999999 are refused while 6000100 is allowed.
        assertFalse(EventConfig.isAllowed(0));
        assertTrue(EventConfig.isAllowed(6000100));
        assertFalse(EventConfig.isAllowed(5999999));
    }

    @Test
    public void shortFormsPutTheirValueInTheNamedField() {
        EventDispatcher.readyState.set(null);
        EventDispatcher.eventQueue.clear();
        EventDispatcher.report(6000001, null, 5);
        EventDispatcher.reportWithSubFlags(6000002, null, 6);
        EventDispatcher.reportWithFlags(6000003, null, 7);
        Event target = EventDispatcher.eventQueue.poll();
        Event sub = EventDispatcher.eventQueue.poll();
        Event flags = EventDispatcher.eventQueue.poll();
        assertEquals(Integer.valueOf(5), target.targetFlag);
        assertEquals(Integer.valueOf(6), sub.subFlags);
        assertEquals(Integer.valueOf(7), flags.flags);
        // Setting ready at the end empties the queue and leaves readyState TRUE instead of null.
        EventDispatcher.setReady(true);
    }
}
