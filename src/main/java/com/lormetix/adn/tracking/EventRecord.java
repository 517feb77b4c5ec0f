/*
 * A plain key and value pair; both final strings are kept exactly as given.
 */
package com.lormetix.adn.tracking;

/**
 * An info record that waits, like events, until the dispatcher is ready.
 */
public class EventRecord {
    public final String key;
    public final String value;

    public EventRecord(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
