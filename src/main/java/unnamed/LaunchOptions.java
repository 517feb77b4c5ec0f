package unnamed;

import androidx.core.app.ActivityOptionsCompat;

/**
 * The options of an activity launch (animations, bounds), handed on unchanged to the launcher.
 */
public class LaunchOptions extends ActivityOptionsCompat {
}
