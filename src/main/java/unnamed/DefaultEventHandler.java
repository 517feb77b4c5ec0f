/*
 * Final, with an empty body for handle, so no subclass can add behaviour.
 */
package unnamed;

/**
 * The handler used when no other is set: it takes every event and does nothing with it.
 */
public final class DefaultEventHandler extends EventHandler {
    @Override
    public void handle(HandlerEvent event) {
    }
}
