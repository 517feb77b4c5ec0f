/*
 * Single-method callback interface; implementers are notified through the no-argument, void
 * onAdLoaded.
 */
package unnamed;

public interface AdLoadListener {
    void onAdLoaded();
}
