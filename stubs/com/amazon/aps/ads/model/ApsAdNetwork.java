// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.aps.ads.model;

/** The mediation that a bid request is for. */
public enum ApsAdNetwork {
    MAX
}
