/*
 * Immutable pairing of a payload with a time in milliseconds.
 */
package unnamed;

public final class TimedPayload {
   public final long timeMillis;
   public final Payload payload;

   public TimedPayload(long timeMillis, Payload payload) {
      this.timeMillis = timeMillis;
      this.payload = payload;
   }
}
