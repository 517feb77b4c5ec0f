/*
 * Event delivered to one player listener, reporting either the timeline or playWhenReady of a
 * playback snapshot, together with a window index.
 */
package unnamed;

public final class PlayerEventDispatcher implements ListenerEvent {

    public final PlaybackInfo player;
    public final int windowIndex;
    public final int kind;

    public PlayerEventDispatcher(PlaybackInfo player, int windowIndex, int kind) {
        this.kind = kind;
        this.player = player;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object listener) {
        PlayerListener playerListener = (PlayerListener) listener;
        // kind 0 sends the timeline; any other kind sends playWhenReady, so new kinds fall into
        // that branch.
        switch (kind) {
            case 0:
                playerListener.onTimelineChanged(player.timeline, windowIndex);
                break;
            default:
                boolean playWhenReady = player.playWhenReady;
                playerListener.onPlayWhenReadyChanged(playWhenReady, windowIndex);
                break;
        }
    }
}
