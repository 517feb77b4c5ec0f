/*
 * Holds a final reference to the PlayerImpl it belongs to, set once at construction.
 */
package unnamed;

/**
 * The player's listener for its components, such as the metadata output of a renderer.
 */
public final class PlayerComponentListener {
    public final PlayerImpl player;

    public PlayerComponentListener(PlayerImpl player) {
        this.player = player;
    }
}
