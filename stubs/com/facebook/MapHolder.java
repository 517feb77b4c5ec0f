// Stand-in for a shrunk class of the Facebook SDK that the ads SDK's event helpers use as a holder
// of one map (the report fields of an event); the kind it is made with is kept.
package com.facebook;

import java.util.LinkedHashMap;

public final class MapHolder {
    public final int kind;
    public final Object map = new LinkedHashMap<Object, Object>();

    public MapHolder(int kind) {
        this.kind = kind;
    }
}
