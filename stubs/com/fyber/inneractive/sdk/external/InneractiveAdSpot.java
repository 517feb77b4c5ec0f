// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): only the members that the project calls.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
}
