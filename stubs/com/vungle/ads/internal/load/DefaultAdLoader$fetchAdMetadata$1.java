// Stand-in for the Vungle SDK's ad metadata fetch callback (outside code, not served): its step b,
// which handles a server answer that nothing in the project describes, so it does nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void b(DefaultAdLoader loader, Placement placement, Response response) {
    }
}
