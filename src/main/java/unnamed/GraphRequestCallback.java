/*
 * Each instance is made from the reports to send and their kind, and serves as the request's
 * callback.
 */
package unnamed;

/**
 * The callback of a graph request that sends stored reports: kind 0 for a list of error reports,
 * kind 1 for one crash shield report, kind 2 for a list of crash or hang reports. The graph stand-in
 * answers no request.
 */
public final class GraphRequestCallback implements com.facebook.g0.b {
    public GraphRequestCallback(Object reports, int kind) {
    }
}
