// Stand-in for the DT Exchange (Fyber) SDK (not served by any registry): creates ad spots, which keep their controllers, listener and requests.
package com.fyber.inneractive.sdk.external;

import java.util.ArrayList;
import java.util.List;

public class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

    /** The spots created, in order. */
    public final List<Spot> spots = new ArrayList<>();

    public static InneractiveAdSpotManager get() {
        return INSTANCE;
    }

    public InneractiveAdSpot createSpot() {
        Spot spot = new Spot();
        spots.add(spot);
        return spot;
    }

    /** A spot that records what the adapter hands it. */
    public static final class Spot implements InneractiveAdSpot {
        public final List<InneractiveAdViewUnitController> controllers = new ArrayList<>();
        public final List<InneractiveAdRequest> requests = new ArrayList<>();
        public RequestListener requestListener;

        @Override
        public void addUnitController(InneractiveAdViewUnitController controller) {
            controllers.add(controller);
        }

        @Override
        public void setRequestListener(RequestListener listener) {
            requestListener = listener;
        }

        @Override
        public void requestAd(InneractiveAdRequest request) {
            // Only records the request: unlike the SDK, nothing is fetched and the request
            // listener is never told a result.
            requests.add(request);
        }
    }
}
