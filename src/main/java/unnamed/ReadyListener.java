/*
 * On every event, whatever its source or data, tells the owner's manager to dispatch code 22.
 */
package unnamed;

public final class ReadyListener implements EventListener {
    public final ReadyOwner owner;

    public ReadyListener(ReadyOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final EventSource eventSource, final EventData eventData) {
        ((ManagerHolder) this.owner.holder).manager.dispatch(22);
    }
}
