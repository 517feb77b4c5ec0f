/*
 * Callback that receives a string when signal collection succeeds or fails.
 */
package unnamed;

public interface SignalsCollectorCallback {
    void onSignalsCollected(String s);

    void onSignalsCollectionFailed(String s);
}
