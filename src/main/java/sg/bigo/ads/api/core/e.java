/*
 * Holds one final event name, which d.b puts first in each event.
 */
package sg.bigo.ads.api.core;

/**
 * An event of the ad's core (a click, an impression...) with its name.
 */
public class e {
    public final String name;

    public e(String name) {
        this.name = name;
    }
}
