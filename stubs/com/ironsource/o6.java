// Stands in for an IronSource SDK internal (short name o6) whose static c makes a B for a pair, keeping each pair it got.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class o6 {
    public final List<Object> pairs = new ArrayList<>();

    public static B c(o6 target, C first, I second) {
        target.pairs.add(first);
        target.pairs.add(second);
        return new B();
    }
}
