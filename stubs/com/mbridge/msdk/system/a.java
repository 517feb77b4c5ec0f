// Stands in for the Mintegral SDK's system registry (short name a); c records a component whose status came in.
package com.mbridge.msdk.system;

import com.mbridge.msdk.config.component.base.b;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static final List<b> components = new ArrayList<>();

    public static void c(b component) {
        components.add(component);
    }
}
