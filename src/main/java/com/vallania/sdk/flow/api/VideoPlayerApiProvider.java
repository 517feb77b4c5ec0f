/*
 * Runs the flow's "VideoPlayer" calls. "prepare" builds an AdVideoView holding a rendering surface
 * inside the container from the params. It attaches a new player with the given listeners and
 * volume, then starts the ad's media file. The view is stored under "video_view" in the flow
 * context, and that entry is the only link "release" has to the player. Each call answers the
 * callback with null exactly once, whether it worked, was ignored or threw.
 */
package com.vallania.sdk.flow.api;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.view.AdVideoView;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.video.player.VideoPlayerImpl;

import java.util.Map;

/**
 * The "VideoPlayer" API of the flow: "prepare" plays the shown ad's video in the container that
 * the video presenter names (a SurfaceView for surface type 0, else a TextureView), muted or not,
 * with the presenter's listeners; "release" stops it and takes its view away. The video's view is
 * the flow context's "video_view".
 */
public class VideoPlayerApiProvider implements ApiProvider {

    @Override
    public void execute(String method, Object param, ComponentResult resultMode, FlowContext context,
                        boolean awaitResult, ApiResultCallback resultCallback) {
        // Unknown methods fall through and are only answered; exceptions are logged so that the
        // callback below is still reached.
        try {
            if ("prepare".equals(method)) {
                prepare(context, param);
            } else if ("release".equals(method)) {
                release(context);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "VideoPlayer." + method + " failed", e);
        }
        // The answer never carries the player or the view; callers that need the view read
        // "video_view" from the context.
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    /** param: the command's params, whose "playerParams" the presenter filled. */
    private static void prepare(FlowContext context, Object param) {
        Map<?, ?> params = param instanceof Map ? (Map<?, ?>) param : null;
        Object playerParams = params == null ? null : params.get("playerParams");
        // Without a "playerParams" map, prepare returns quietly and leaves any running video in
        // place.
        if (!(playerParams instanceof Map)) {
            return;
        }
        Map<?, ?> settings = (Map<?, ?>) playerParams;
        Object container = settings.get("containerView");
        AdResponse adResponse = context.get("show_ad");
        if (!(container instanceof ViewGroup) || adResponse == null) {
            return;
        }
        // Releasing here means a second prepare replaces the first video instead of stacking two
        // players and two views in the flow.
        release(context);
        ViewGroup containerView = (ViewGroup) container;
        Context viewContext = containerView.getContext();
        AdVideoView videoView = new AdVideoView(viewContext);
        // Only an Integer equal to 0 selects a SurfaceView; a Long 0, a String "0" or a missing
        // value all give a TextureView.
        View surface = Integer.valueOf(0).equals(settings.get("surfaceType"))
                ? new SurfaceView(viewContext) : new TextureView(viewContext);
        videoView.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The same surface is both the child shown in the view and the target the player renders
        // to below.
        videoView.playingView = surface;
        containerView.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        VideoPlayerImpl player = new VideoPlayerImpl(viewContext);
        videoView.player = player;
        // The view is stored before the player is configured and started, so if a later step
        // throws, release can still find and free the player.
        context.put("video_view", videoView);
        if (settings.get("progressListener") instanceof IVideoPlayer.OnProgressListener) {
            player.setOnProgressListener((IVideoPlayer.OnProgressListener) settings.get("progressListener"));
        }
        if (settings.get("stateChangeListener") instanceof IVideoPlayer.OnPlayerStateChangeListener) {
            player.setOnPlayerStateChangeListener((IVideoPlayer.OnPlayerStateChangeListener) settings.get("stateChangeListener"));
        }
        if (settings.get("errorListener") instanceof IVideoPlayer.OnErrorListener) {
            player.setOnErrorListener((IVideoPlayer.OnErrorListener) settings.get("errorListener"));
        }
        if (settings.get("firstFrameListener") instanceof IVideoPlayer.OnFirstFrameListener) {
            player.setOnFirstFrameListener((IVideoPlayer.OnFirstFrameListener) settings.get("firstFrameListener"));
        }
        // Mute requires a real Boolean true; "true" as a String or a missing key gives full
        // volume, 1f.
        player.setVolume(Boolean.TRUE.equals(settings.get("isMute")) ? 0f : 1f);
        player.prepare(adResponse.getMediaFile(), surface);
        player.start();
    }

    private static void release(FlowContext context) {
        // Removing the entry first means repeated release calls free the player only once; later
        // calls find nothing and return.
        Object view = context.remove("video_view");
        if (!(view instanceof AdVideoView)) {
            return;
        }
        AdVideoView videoView = (AdVideoView) view;
        if (videoView.player != null) {
            videoView.player.release();
        }
        // The view is removed from whichever parent holds it now, so this also works if it was
        // moved after prepare.
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
