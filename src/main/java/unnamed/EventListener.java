/*
 * Callback contract that receives either an event payload or an error payload.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventPayload event);

    void onError(ErrorPayload error);
}
