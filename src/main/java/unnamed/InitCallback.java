/*
 * Two callbacks, one for success and one for failure, neither taking arguments.
 */
package unnamed;

/**
 * Told whether an initialization succeeded or failed.
 */
public interface InitCallback {
    void onInitialized();

    void onFailed();
}
