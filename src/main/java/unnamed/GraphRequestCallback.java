package unnamed;

/**
 * The callback of a graph request that sends stored reports: kind 0 for a list of error reports,
 * kind 1 for one crash shield report, kind 2 for a list of crash or hang reports. The graph stand-in
 * answers no request, so it keeps what the request was for.
 */
public final class GraphRequestCallback implements com.facebook.g0.b {
    public final Object reports;
    public final int kind;

    public GraphRequestCallback(Object reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }
}
