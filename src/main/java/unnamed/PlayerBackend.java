/*
 * Enumerates three player backend choices: EXOPLAYER, MEDIA3 and NONE.
 */
package unnamed;

public enum PlayerBackend {
    EXOPLAYER,
    MEDIA3,
    NONE;

    PlayerBackend() {
    }
}
