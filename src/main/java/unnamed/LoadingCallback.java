/*
 * Receives two notices from a loading period, each naming the period it concerns.
 */
package unnamed;

/**
 * Told when a loading period has prepared its tracks and when it asks to go on loading.
 */
public interface LoadingCallback {
    void onPrepared(MediaLoadingPeriod period);

    void onContinueLoadingRequested(MediaLoadingPeriod period);
}
