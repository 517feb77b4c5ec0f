/*
 * Guards its state with one shared lock object. release only sets closed under that lock and does
 * not change refCount, released or failure.
 */
package unnamed;

/**
 * A reference-counted resource: refCount counts its users, release() frees it once, and a failure
 * seen while counting is kept in failure.
 */
public class ReleasableResource {
    public final Object lock = new Object();
    public int refCount;
    public boolean closed;
    public boolean released;
    public Throwable failure;

    public void release() {
        synchronized (lock) {
            closed = true;
        }
    }
}
