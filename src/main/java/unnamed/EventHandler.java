/*
 * Base for event handlers: subclasses implement handle, and onChange only null-checks its target.
 */
package unnamed;

public abstract class EventHandler {

    public static final DefaultEventHandler DEFAULT = new DefaultEventHandler();

    public abstract void handle(HandlerEvent event);

    public void onChange(EventSource source, EventTarget target) {
        target.getClass();
    }
}
