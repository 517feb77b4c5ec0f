/*
 * An immutable snapshot of client metrics; sourceMetrics is a raw List, so its element type is not
 * checked here.
 */
package unnamed;

import java.util.List;

/** The client's metrics: the time window, the dropped counts per source, the storage figures and the app's namespace. */
public final class ClientMetrics {
    public final TimeWindow timeWindow;
    public final List sourceMetrics;
    public final ConfigWrapper storageMetrics;
    public final String appNamespace;

    /**
     * sourceMetrics is kept as given, so later changes to the caller's list show through.
     */
    public ClientMetrics(TimeWindow timeWindow, List sourceMetrics, ConfigWrapper storageMetrics, String appNamespace) {
        this.timeWindow = timeWindow;
        this.sourceMetrics = sourceMetrics;
        this.storageMetrics = storageMetrics;
        this.appNamespace = appNamespace;
    }
}
