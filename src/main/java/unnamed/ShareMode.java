/*
 * Three constants whose declaration order fixes their ordinals at 0, 1 and 2.
 */
package unnamed;

/** The ways a share dialog can show: through the native app, as a feed dialog, or on the web. */
public enum ShareMode {
    NATIVE,
    FEED,
    WEB
}
