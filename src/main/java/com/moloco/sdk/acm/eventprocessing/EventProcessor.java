/*
 * A plain holder: the constructor stores the service and the three tracking lists as given,
 * without copying, and all four fields are final, though the lists themselves are not made
 * read-only.
 */
package com.moloco.sdk.acm.eventprocessing;

import com.moloco.sdk.internal.services.events.EventService;

import java.util.List;

/**
 * The processor of an ad's events: the event service that sends them and the impression, click
 * and close trackings that go with them.
 */
public final class EventProcessor {
    public final EventService eventService;
    public final List<?> impressionTracking;
    public final List<?> clickTracking;
    public final List<?> closeTracking;

    public EventProcessor(EventService eventService, List<?> impressionTracking, List<?> clickTracking, List<?> closeTracking) {
        this.eventService = eventService;
        this.impressionTracking = impressionTracking;
        this.clickTracking = clickTracking;
        this.closeTracking = closeTracking;
    }
}
