// Stands in for the Mintegral SDK's tracker event (outside code, not served, short name e): the event's name.
package com.mbridge.msdk.tracker;

public class e {
    public final String name;

    public e(String name) {
        this.name = name;
    }
}
