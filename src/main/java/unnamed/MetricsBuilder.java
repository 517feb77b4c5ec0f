/*
 * A mutable, raw-typed holder. sourceMetrics starts empty and is added to; the other three parts
 * start null until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects a ClientMetrics' parts while the store reads them. */
public final class MetricsBuilder {
    public final List sourceMetrics = new ArrayList();
    public Object timeWindow;
    public Object storageMetrics;
    public Object appNamespace;
}
