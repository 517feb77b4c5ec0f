// Stands in for Amazon's publisher SDK (APS): the external user id payload and the source that gives its
// list of ids.
package com.amazon.device.ads;

import java.util.List;

public final class ApsExternalUserIdPayload {
    /** Gives the external user ids that a bid request carries. */
    public interface ExternalIdsSource {
        List get();
    }
}
