// Stands in for a Mintegral SDK internal (short name a): told of a component's status.
package com.mbridge.msdk.config.component.status;

import com.mbridge.msdk.config.component.base.b;

public interface a {
    void a(b component);
}
