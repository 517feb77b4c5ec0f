/*
 * Callback with a no-argument ready signal and a coded event that carries an untyped payload.
 */
package unnamed;

public interface EventSink {
    void onReady();

    void onEvent(int code, Object data);
}
