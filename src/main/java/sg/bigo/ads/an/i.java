/*
 * Holds one final id string, which d.b writes into each event.
 */
package sg.bigo.ads.an;

/**
 * One item of an ad's content that an event happened on, by its id.
 */
public class i {
    public final String id;

    public i(String id) {
        this.id = id;
    }
}
