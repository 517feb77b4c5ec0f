// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): the controller that shows a spot's ad in a view.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewUnitController {
}
