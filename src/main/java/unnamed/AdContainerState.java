/*
 * Both fields are public, mutable and null until a caller assigns them.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

/**
 * A banner's ad view and the container that holds it; a failed load takes the view out of it.
 */
public class AdContainerState {
    public ViewGroup container;
    public AdView adView;
}
