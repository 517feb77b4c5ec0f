/*
 * Both fields are volatile and stopReason is written before stopped, so a thread that sees stopped
 * also sees the reason.
 */
package unnamed;

/**
 * A unit of background work that can be told to stop; stopReason says why (-256 while running).
 */
public class BackgroundWorker {
    public volatile int stopReason = -256;
    public volatile boolean stopped;

    public void stop(int reason) {
        stopReason = reason;
        stopped = true;
    }
}
