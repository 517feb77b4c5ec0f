/*
 * Calls target.c(event) when mode is 0 and target.d(event) for any other mode; both operands are
 * fixed at construction.
 */
package unnamed;

public final class ListenerRunnable implements Runnable {
    public final int mode;
    public final com.lormetix.adn.l.e.a target;
    public final com.lormetix.adn.l.f.a event;

    public ListenerRunnable(com.lormetix.adn.l.e.a target, com.lormetix.adn.l.f.a event, int mode) {
        this.mode = mode;
        this.target = target;
        this.event = event;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        com.lormetix.adn.l.f.a event = this.event;
        com.lormetix.adn.l.e.a target = this.target;
        switch (mode) {
            case 0:
                target.c(event);
                return;
            default:
                target.d(event);
                return;
        }
    }
}
