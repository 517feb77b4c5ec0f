// Stands in for the Mintegral SDK's tracker event filter (outside code, not served, short name f): a says
// whether an event is to be tracked.
package com.mbridge.msdk.tracker;

public interface f {
    boolean a(e event);
}
