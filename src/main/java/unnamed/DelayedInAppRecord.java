/*
 * An immutable row value; nothing here decrypts data, so it stays in its stored form.
 */
package unnamed;

/** One row of the delayed in-app table: the in-app's id, its delay after the trigger and its encrypted JSON. */
public final class DelayedInAppRecord {
    public final String inAppId;
    public final int delay;
    public final String data;

    public DelayedInAppRecord(String inAppId, int delay, String data) {
        this.inAppId = inAppId;
        this.delay = delay;
        this.data = data;
    }
}
