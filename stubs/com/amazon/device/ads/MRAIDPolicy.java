// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
