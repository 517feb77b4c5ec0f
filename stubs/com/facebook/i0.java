// Stands in for the Facebook SDK's graph request batch (short name i0): the requests sent together.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;

public final class i0 extends ArrayList<g0> {
    public i0(Collection<g0> requests) {
        super(requests);
    }
}
