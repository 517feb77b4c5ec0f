/*
 * A single-method scheduling contract; implementations decide the timing and what force does to
 * queued work.
 */
package unnamed;

/** Schedules the upload of a transport context's events (the attempt number; force to replace pending work). */
public interface UploadScheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
