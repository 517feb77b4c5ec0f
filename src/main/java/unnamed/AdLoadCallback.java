/*
 * Adapts a load callback to one of two static handlers in c, chosen by mode. The stored listener,
 * ad unit id, request time and timeout are passed along with the incoming result.
 */
package unnamed;

public final class AdLoadCallback implements com.lormetix.adn.d.o.a {
    public final int mode;
    public final com.lormetix.adn.k.b.a listener;
    public final String adUnitId;
    public final long requestTime;
    public final long timeoutMillis;

    public AdLoadCallback(com.lormetix.adn.k.b.a listener, String adUnitId, long requestTime, long timeoutMillis, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.requestTime = requestTime;
        this.timeoutMillis = timeoutMillis;
    }

    @Override // com.lormetix.adn.d.o.a
    public final void a_5(Object obj) {
        switch (this.mode) {
            case 0:
                long timeMs = this.timeoutMillis;
                // The result is cast to b, so an object of any other type throws
                // ClassCastException before the handler runs.
                com.lormetix.adn.k.b result = (com.lormetix.adn.k.b) obj;
                com.lormetix.adn.k.c.a(this.listener, this.adUnitId, this.requestTime, timeMs, result);
                return;
            // Any mode other than 0, including negative values, calls b instead of a.
            default:
                long timeout = this.timeoutMillis;
                com.lormetix.adn.k.b loadResult = (com.lormetix.adn.k.b) obj;
                com.lormetix.adn.k.c.b(this.listener, this.adUnitId, this.requestTime, timeout, loadResult);
                return;
        }
    }
}
