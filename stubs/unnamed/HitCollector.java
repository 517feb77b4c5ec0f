// Stands in for Compose's HitTestResult: the nodes that a hit test met, in the order it met them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HitCollector {
    public final List<Object> hits = new ArrayList<>();

    public void add(Object node) {
        hits.add(node);
    }
}
