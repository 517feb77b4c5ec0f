/*
 * Drives a media player and its styled view behind PlayerController. createPlayer builds a silent
 * player with an event listener, and createPlayerView builds a view bound to whichever player
 * exists at that moment. loadMedia then feeds an HLS URL into the player. Each create method
 * returns early if its object already exists, and pause releases the player and clears both
 * references, so later create calls build fresh ones. createPlayer has to run before
 * createPlayerView for the view to show that player.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ExoPlayerAdapter implements PlayerController {
    public ExoPlayerInstance player;
    public StyledPlayerView playerView;

    @Override
    public final void createPlayerView(Context context, NoArgFunction createDefaultArtWork) {
        if (this.playerView != null) {
            return;
        }
        StyledPlayerView styledPlayerView = new StyledPlayerView(context);
        styledPlayerView.setBackgroundColor(Color.TRANSPARENT);
        // Orientation 2 is the platform's landscape value; it selects resize mode 3, and any other
        // orientation gets mode 0.
        styledPlayerView.setResizeMode(context.getResources().getConfiguration().orientation == 2 ? 3 : 0);
        styledPlayerView.setUseArtwork(true);
        // The artwork supplier runs once here, and its result must be a Drawable or the cast
        // throws.
        styledPlayerView.setDefaultArtwork((Drawable) createDefaultArtWork.invoke());
        styledPlayerView.setUseController(true);
        // The controller stays hidden until it is shown explicitly, as loadMedia does on a muted
        // load.
        styledPlayerView.setControllerAutoShow(false);
        styledPlayerView.setPlayer(this.player);
        this.playerView = styledPlayerView;
    }

    @Override
    public final void createPlayer(Context context, NoArgFunction onPlayerReady, NoArgFunction onError) {
        if (this.player != null) {
            return;
        }
        ResourceHolder personalizedAdsOptions = new ResourceHolder();
        MediaSourceFactoryImpl dataSourceFactory = new MediaSourceFactoryImpl(context, personalizedAdsOptions);
        PlayerBuilder playerBuilder = new PlayerBuilder(context);
        // This throws if the builder has already produced a player, so the source factory below
        // can still be set.
        Preconditions.checkState(!playerBuilder.built);
        playerBuilder.sourceFactory = new SourceFactorySupplier(dataSourceFactory, 2);
        ExoPlayerInstance player = playerBuilder.build();
        // A new player starts at volume 0, so getVolume reports 0 until something raises it.
        player.setVolume(0.0f);
        PlayerEventListener listener = new PlayerEventListener(onPlayerReady, this, player, onError);
        // The listener is added straight to the player's listener list and receives both
        // callbacks, this adapter and the player.
        player.listeners.add(listener);
        this.player = player;
    }

    @Override
    public final void loadMedia(Context context, String url, boolean muted, boolean autoPlay) {
        StyledPlayerView playerView = this.playerView;
        if (playerView != null) {
            playerView.requestFocus();
            // Passes show-buffering mode 0 to the view before the media starts loading.
            playerView.setShowBuffering(0);
        }
        ExoPlayerInstance player = this.player;
        if (player != null) {
            TransferListenerBuilder builder = new TransferListenerBuilder(context, 2);
            TransferListener exposedTransferListener = builder.build();
            String packageName = context.getPackageName();
            // The user agent is built from the context and the app's package name, then set on the
            // HTTP factory below.
            String userAgent = SdkVersionHolder.buildUserAgent(context, packageName);
            MediaItem mediaItem = MediaItem.a(url);
            HttpDataSourceFactory baseDataSourceFactory = new HttpDataSourceFactory(0);
            baseDataSourceFactory.userAgent = userAgent;
            // The transfer listener built above is attached to the HTTP factory through its
            // handles field.
            baseDataSourceFactory.handles = exposedTransferListener;
            ContextDataSourceFactory factory = new ContextDataSourceFactory(context, baseDataSourceFactory);
            // The URL is always loaded as an HLS stream, whatever its form.
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
            player.setMediaSource((MediaSourceBase) mediaSource);
            // prepare is called only after the media source is set, so the player prepares this
            // source.
            player.prepare();
            // On a muted load the controller is shown and playback does not start on its own.
            if (muted) {
                StyledPlayerView styledPlayerView = this.playerView;
                if (styledPlayerView != null) {
                    styledPlayerView.showController();
                }
                player.setPlayWhenReady(false);
                player.setVolume(1.0f);
                return;
            }
            // If neither flag is set, playWhenReady keeps its previous value.
            if (autoPlay) {
                player.setPlayWhenReady(true);
                // Re-applies the player's current volume as read through getVolume.
                player.setVolume(getVolume());
            }
        }
    }

    @Override
    public final View getView() {
        StyledPlayerView styledPlayerView = this.playerView;
        // This is null before createPlayerView runs and again after pause.
        return styledPlayerView;
    }

    @Override
    public final float getVolume() {
        ExoPlayerInstance player = this.player;
        if (player == null) {
            return 0.0f;
        }
        // The player's thread check runs before its volume field is read.
        player.checkThread();
        return player.volume;
    }

    @Override
    public final void pause() {
        ExoPlayerInstance player = this.player;
        if (player != null) {
            player.stop();
            // The player is stopped, then released; both fields are cleared below even when no
            // player existed.
            player.release();
        }
        this.player = null;
        this.playerView = null;
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        ExoPlayerInstance player = this.player;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public final void toggleMute() {
        ExoPlayerInstance player = this.player;
        if (player != null) {
            // Any positive volume drops to 0, and exactly 0 goes to 1.0. For example 0.4 becomes 0
            // and 0 becomes 1.0, while a negative value is left unchanged.
            float volume = getVolume();
            if (volume > 0.0f) {
                player.setVolume(0.0f);
            } else if (volume == 0.0f) {
                player.setVolume(1.0f);
            }
        }
    }
}
