// Stand-in for the Vungle SDK's base ad loader (outside code, not served): its posted step a, which
// nothing in the project describes, so it does nothing; DispatchTask passes it on.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader) {
    }
}
