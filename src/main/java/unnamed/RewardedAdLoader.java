package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A rewarded ad's load: the listener hears the answer, a loaded ad gets the content callback and
 * is kept in the holder, and the optional load listener is told.
 */
public class RewardedAdLoader {
    public final AdLifecycleListener listener;
    public final FullScreenContentCallback contentCallback;
    public final LoadedAdHolder adHolder;
    public final AdLoadListener loadListener;

    public RewardedAdLoader(AdLifecycleListener listener, FullScreenContentCallback contentCallback, LoadedAdHolder adHolder,
            AdLoadListener loadListener) {
        this.listener = listener;
        this.contentCallback = contentCallback;
        this.adHolder = adHolder;
        this.loadListener = loadListener;
    }
}
