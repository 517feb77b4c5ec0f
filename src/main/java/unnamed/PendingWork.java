/*
 * Wraps one runnable, and run only passes the call on to it, so the caller of run decides the
 * thread.
 */
package unnamed;

/**
 * Work handed to another thread to do: run does it on the thread that calls it.
 */
public final class PendingWork {
    private final Runnable work;

    public PendingWork(Runnable work) {
        this.work = work;
    }

    public void run() {
        this.work.run();
    }
}
