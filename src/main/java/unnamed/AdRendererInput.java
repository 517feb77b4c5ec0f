package unnamed;

import java.util.List;

/**
 * What a VAST ad's renderer takes besides its parts: the ad's trackers, its verification scripts,
 * its video click URLs and the stream its events go to.
 */
public final class AdRendererInput {
    public List<?> trackers;
    public List<?> validationScripts;
    public List<?> videoClicks;
    public Object events;
}
