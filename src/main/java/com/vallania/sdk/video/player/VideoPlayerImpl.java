/*
 * Plays a video from a downloaded local file inside a SurfaceView or TextureView, wrapping the l2
 * player behind IVideoPlayer. prepare checks its inputs, starts a download through
 * FileDownloadManager and looks up the file on a shared single-thread executor, handing the result
 * back through a PlayerVideoFileCallback on the main thread. prepareImpl builds the player from a
 * file once and prepares it with playWhenReady cleared. Public calls such as start, pause, seekTo
 * and setVolume post runnables to the main looper. ExoPlayerListener feeds player events into
 * PlayStateMachine and arms delayed reset runnables, and resetPlayer tears the player down and
 * rebuilds it, at most MAX_RETRY_COUNT times and only before a first frame is shown.
 */
package com.vallania.sdk.video.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.vallania.sdk.base.common.download.FileDownloadManager;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.player.PlayState;
import com.vallania.sdk.video.exo.a0;
import com.vallania.sdk.video.exo.a2;
import com.vallania.sdk.video.exo.b2;
import com.vallania.sdk.video.exo.d0;
import com.vallania.sdk.video.exo.g;
import com.vallania.sdk.video.exo.g1;
import com.vallania.sdk.video.exo.g2;
import com.vallania.sdk.video.exo.h2;
import com.vallania.sdk.video.exo.i0;
import com.vallania.sdk.video.exo.i1;
import com.vallania.sdk.video.exo.l2;
import com.vallania.sdk.video.exo.o;
import com.vallania.sdk.video.exo.p0;
import com.vallania.sdk.video.exo.p1;
import com.vallania.sdk.video.exo.q;
import com.vallania.sdk.video.exo.s;
import com.vallania.sdk.video.exo.s0;
import com.vallania.sdk.video.exo.s2;
import com.vallania.sdk.video.exo.t;
import com.vallania.sdk.video.exo.u1;
import com.vallania.sdk.video.exo.u2;
import com.vallania.sdk.video.exo.v;
import com.vallania.sdk.video.exo.v1;
import com.vallania.sdk.video.exo.x0;
import com.vallania.sdk.video.exo.x1;
import com.vallania.sdk.video.exo.y1;
import com.vallania.sdk.video.exo.z;
import com.vallania.sdk.video.exo.z1;
import com.vallania.sdk.video.guava.ad;
import com.vallania.sdk.video.guava.SeekRunnable;
import com.vallania.sdk.video.guava.ObtainVideoFileTask;
import com.vallania.sdk.video.guava.c6;
import com.vallania.sdk.video.guava.cd;
import com.vallania.sdk.video.guava.ck;
import com.vallania.sdk.video.guava.VideoFileResult;
import com.vallania.sdk.video.guava.dl;
import com.vallania.sdk.video.guava.dq;
import com.vallania.sdk.video.guava.PlayerVideoFileCallback;
import com.vallania.sdk.video.guava.StartRunnable;
import com.vallania.sdk.video.guava.f3;
import com.vallania.sdk.video.guava.ReplayTextureListener;
import com.vallania.sdk.video.guava.g8;
import com.vallania.sdk.video.guava.gj;
import com.vallania.sdk.video.guava.ReplaySurfaceCallback;
import com.vallania.sdk.video.guava.PauseRunnable;
import com.vallania.sdk.video.guava.ReleaseRunnable;
import com.vallania.sdk.video.guava.j7;
import com.vallania.sdk.video.guava.ji;
import com.vallania.sdk.video.guava.ProgressHandler;
import com.vallania.sdk.video.guava.BufferResetRunnable;
import com.vallania.sdk.video.guava.lk;
import com.vallania.sdk.video.guava.lm;
import com.vallania.sdk.video.guava.VideoFileCallback;
import com.vallania.sdk.video.guava.mk;
import com.vallania.sdk.video.guava.SafeFileDownloadListener;
import com.vallania.sdk.video.guava.nr;
import com.vallania.sdk.video.guava.o6;
import com.vallania.sdk.video.guava.o9;
import com.vallania.sdk.video.guava.oq;
import com.vallania.sdk.video.guava.pf;
import com.vallania.sdk.video.guava.ps;
import com.vallania.sdk.video.guava.t1;
import com.vallania.sdk.video.guava.th;
import com.vallania.sdk.video.guava.tk;
import com.vallania.sdk.video.guava.v3;
import com.vallania.sdk.video.guava.vf;
import com.vallania.sdk.video.guava.w7;
import com.vallania.sdk.video.guava.x2;
import com.vallania.sdk.video.guava.RenderResetRunnable;
import com.vallania.sdk.video.guava.yb;
import com.vallania.sdk.video.guava.ResetPrepareRunnable;
import com.vallania.sdk.video.guava.z5;
import com.vallania.sdk.video.guava.za;
import com.vallania.sdk.video.guava.SetVolumeRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ArgumentCheck;
import unnamed.LogTextBuilder;
import unnamed.StateCheck;
import unnamed.TextBuilders;
import unnamed.TextJoin;
import unnamed.ThrowableText;

/**
 * Owns one player at a time, guarded by isCreatePlayer; the shared flags below (isRenderFirst,
 * resetRetryCount, isSoftDecode, resume) are read both by the Impl methods and by
 * ExoPlayerListener, and the public methods route most work to the main looper.
 */
public class VideoPlayerImpl implements IVideoPlayer {
    /**
     * Milliseconds from the first BUFFERING state until bufferResetPlayer runs, unless READY or a
     * release removes it first.
     */
    private static final long BUFFER_RESET_DELAY = 6000L;
    /**
     * Cap on resets: resetPlayer and both reset timers require resetRetryCount below 2, and this
     * class only ever increments the count, so one instance resets at most twice.
     */
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * What-code of the progress message on videoProgressHandler; startImpl, pauseImpl and
     * updatePlayingProgress remove pending copies of it.
     */
    protected static final int MSG_UPDATE_PROGRESS = 1;
    /**
     * Delay in milliseconds before the progress message that startImpl schedules.
     */
    protected static final int MSG_UPDATE_PROGRESS_INTERVAL = 100;
    /**
     * Milliseconds after READY within which a first frame must render, or renderResetPlayer runs.
     */
    private static final long RENDER_RESET_DELAY = 1000L;
    private static final String TAG = "VideoPlayerManager";
    /**
     * Static, so every instance shares one worker thread and file lookups from all players run one
     * at a time in the order they were submitted.
     */
    private static final ExecutorService mBackgroundExecutor;
    /**
     * Built with a user agent in createPlayerImpl and passed to the tk media source.
     */
    private c6 dataSourceFactory;
    /**
     * Last position given to the progress listener, clamped to the duration; startImpl seeks back
     * to it after re-preparing a player whose o() is 1.
     */
    private long lastPosition;
    private IVideoPlayer.OnBufferingListener mOnBufferingListener;
    private IVideoPlayer.OnErrorListener mOnErrorListener;
    private IVideoPlayer.OnFirstFrameListener mOnFirstFrameListener;
    private IVideoPlayer.OnProgressListener mOnProgressListener;
    private IVideoPlayer.OnPlayerStateChangeListener mOnStateChangeListener;
    private IVideoPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private SafeFileDownloadListener mSafeFileDownloadListener;
    /**
     * Kept after prepare so releaseImplOnUI can remove the download listener registered for the
     * same URL.
     */
    public String mVideoUrl;
    /**
     * Null until createPlayerImpl builds it; most methods check for null before using it.
     */
    public l2 player;
    private ExoPlayerListener playerListener;
    /**
     * Set by start and cleared by pause; when the player reaches READY while it is true, the
     * listener calls start again.
     */
    public boolean resume;
    /**
     * The SurfaceView or TextureView given to prepare; prepareImpl and playerReplay attach it to
     * the player.
     */
    public View view;
    /**
     * Checks against COMPLETED, FAILED, IDLE and RELEASE in this machine decide which of the paths
     * below run.
     */
    public final PlayStateMachine stateMachine = new PlayStateMachine(this);
    /**
     * Stops createPlayerImpl from building a second player; resetPlayer clears it so the next
     * build makes a fresh one.
     */
    private boolean isCreatePlayer = false;
    /**
     * Set once the first frame renders; from then on resets and the software-decode fallback are
     * not tried, and errors keep their own type instead of 10.
     */
    private boolean isRenderFirst = false;
    /**
     * Number of resets done; compared with MAX_RETRY_COUNT before each reset or reset timer.
     */
    private int resetRetryCount = 0;
    /**
     * Set by the codec-failure path in handlePlayerError before a reset, so the rebuilt renderers
     * factory gets c set to 2; nothing in this class clears it again.
     */
    private boolean isSoftDecode = false;
    /**
     * Remembered even with no player and re-applied by createPlayerImpl, so a volume set before
     * the player exists still takes effect.
     */
    private float mVolume = 0.0F;
    /**
     * Handles MSG_UPDATE_PROGRESS on the main looper through ProgressHandler.
     */
    protected final Handler videoProgressHandler = new ProgressHandler(this, Looper.getMainLooper());
    /**
     * Posted with BUFFER_RESET_DELAY on the first BUFFERING state; removed on READY and on
     * release.
     */
    final Runnable bufferResetPlayer = new BufferResetRunnable(this);
    /**
     * Posted with RENDER_RESET_DELAY on READY; removed when a frame renders and on release.
     */
    final Runnable renderResetPlayer = new RenderResetRunnable(this);
    /**
     * Main-looper handler behind both runOnUiThread overloads and the two reset timers.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;

    static {
        // Created once for the class; no code here shuts it down.
        mBackgroundExecutor = Executors.newSingleThreadExecutor();
    }

    public VideoPlayerImpl(Context context) {
        this.context = context;
        // Starts the machine from reset before any call reaches prepare, which only proceeds in
        // IDLE.
        stateMachine.reset();
        VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "VideoPlayerImpl instance created");
    }

    /**
     * Reports an error at most per call and not at all after COMPLETED: the machine moves to
     * failed and the error listener gets the type, code and message. Exceptions, including ones
     * thrown by the listener, are only logged.
     */
    private void callbackPlayerError(int type, int errorCode, String errorMsg) {
        try {
            if (stateMachine.getState() != PlayState.COMPLETED) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "player error, type = " + type + "   errorCode = " + errorCode + "   errorMsg = " + errorMsg);
                // errors before the first rendered frame are reported with type 10
                if (!isRenderFirst) {
                    type = 10;
                }
                // The state changes before the listener runs, so a listener that calls start finds
                // FAILED and startImpl takes its recovery path.
                stateMachine.onFailed();
                IVideoPlayer.OnErrorListener mOnErrorListener = this.mOnErrorListener;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(this, type, errorCode, errorMsg);
                }
            }
            return;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    ThrowableText.describe("callbackPlayerError, Exception = ", e));
            return;
        }
    }

    /**
     * Logs a caught failure and, when notifyError is set and playback has not completed, reports
     * it with type 11 and extraCode as the error code. For example, catchHandle(1003, "Error
     * pauseVideo", e) where e's message is "boom" reports code 1003 with "Error pauseVideo:boom",
     * and callbackPlayerError turns type 11 into 10 if no frame has rendered yet.
     */
    private void catchHandle(int extraCode, String message, Throwable e, boolean notifyError) {
        try {
            if (stateMachine.getState() != PlayState.COMPLETED) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "player error, Catch error: extraCode = " + extraCode + "   message = " + message + "   e = " + e);
                if (notifyError) {
                    // A null throwable leaves the given message alone.
                    callbackPlayerError(11, extraCode, e != null ? message + ":" + e.getMessage() : message);
                    return;
                }
            }
            return;
        } catch (Throwable error) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ThrowableText.describe("catchHandle, Exception = ", error));
            return;
        }
    }

    /**
     * Starts a download of the URL and keeps the listener in mSafeFileDownloadListener so
     * releaseImplOnUI can unregister it. An empty URL does nothing, and any failure here is
     * swallowed.
     */
    private void continueDownloadVideo(String videoUrl) {
        try {
            if (!TextUtils.isEmpty(videoUrl)) {
                FileDownloadManager.downloadFileAsyncWithWeak(videoUrl,
                        mSafeFileDownloadListener = new SafeFileDownloadListener(this, mOnBufferingListener));
            }
        } catch (Throwable e) {}
    }

    /**
     * Builds the player for a local file only while isCreatePlayer is false: renderers and
     * builder, listener, data source factory with a user agent, media source, then the one-item
     * playlist set on a0 and the stored volume. A null file goes to ArgumentCheck.fail and a
     * builder whose r flag is already set goes to StateCheck.fail; prepareImpl catches any
     * Throwable from here and reports code 1001.
     */
    private void createPlayerImpl(File file) {
        if (isCreatePlayer) {
            return;
        }
        if (file != null) {
            q renderersFactory = new q(this.context);
            renderersFactory.d = true;
            // Default state for the new playback info; replaced below by the info's own state or
            // by 4.
            int playbackState = 2;
            // After a codec failure the rebuilt factory gets c set to 2 instead of keeping its
            // default.
            if (isSoftDecode) {
                renderersFactory.c = 2;
            }
            v builder = new v(this.context, renderersFactory);
            o6 component = new o6();
            builder.b(new o(component));
            // The builder is new here, so this branch runs and yields one l2; a builder already
            // used would fall through to StateCheck.fail.
            if (!builder.r) {
                builder.r = true;
                this.player = new l2(builder);
                // A new listener per player, so its isFirstBuffer starts true again after each
                // reset.
                ExoPlayerListener listener = playerListener = new ExoPlayerListener();
                l2 player = this.player;
                player.c.b();
                player.b.l.a(listener);
                Context appContext = this.context;
                // Text used when the package lookup fails.
                String versionName = "?";
                try {
                    String packageName = appContext.getPackageName();
                    versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {}
                StringBuilder agentBuilder = TextBuilders.start("mediasdk/", versionName, " (Linux;Android ");
                String userAgent = TextJoin.finish(Build.VERSION.RELEASE, ") ExoPlayerLib/2.19.1", agentBuilder);
                // j7 receives the app context and the user agent made from versionName and
                // Build.VERSION.RELEASE.
                this.dataSourceFactory = new j7(appContext, userAgent);
                lk factory = getFactory();
                // The media item points at the local file, not at mVideoUrl.
                Uri uri = Uri.fromFile(file);
                s0 itemBuilder = new s0();
                itemBuilder.b = uri;
                g1 mediaItem = itemBuilder.a();
                c6 dataSourceFactory = this.dataSourceFactory;
                Object lock = new Object();
                g8 policy = new g8();
                mediaItem.b.getClass();
                mediaItem.b.getClass();
                x0 configuration = mediaItem.b.c;
                o9 manager;
                if (configuration != null && nr.a >= 18) {
                    synchronized (lock) {
                        manager = null;
                        if (!configuration.equals(null)) {
                            manager = w7.a(configuration);
                        }
                        manager.getClass();
                    }
                } else {
                    manager = o9.a;
                }
                tk mediaSource = new tk(mediaItem, dataSourceFactory, factory, manager, policy);
                l2 currentPlayer = this.player;
                currentPlayer.c.b();
                a0 internalPlayer = currentPlayer.b;
                internalPlayer.u();
                // The playlist holds just this one source.
                List sources = Collections.singletonList(mediaSource);
                internalPlayer.u();
                internalPlayer.u();
                u1 info = internalPlayer.Y;
                if (!info.a.c()) {
                    int windowIndex = info.a.a(info.b.a, internalPlayer.n).c;
                }
                internalPlayer.u();
                internalPlayer.b(internalPlayer.Y);
                internalPlayer.B++;
                // Earlier entries in o are removed from the end back to index 0, and the lm order
                // is rebuilt without them: values in [0, size) are dropped, larger values shift
                // down by size and negative values stay as they are. For example, with b = {2, 0,
                // 3, 1} and size 2, the values 0 and 1 are dropped and 2 and 3 become 0 and 1,
                // giving {0, 1}.
                if (!internalPlayer.o.isEmpty()) {
                    int size = internalPlayer.o.size();
                    for (int index = size - 1; index >= 0; index--) {
                        internalPlayer.o.remove(index);
                    }
                    lm shuffleOrder = internalPlayer.G;
                    int[] remaining = new int[shuffleOrder.b.length - size];
                    int index = 0;
                    int removed = 0;
                    while (true) {
                        int[] shuffled = shuffleOrder.b;
                        if (index >= shuffled.length) {
                            break;
                        }
                        int value = shuffled[index];
                        if (value >= 0 && value < size) {
                            removed++;
                        } else {
                            int target = index - removed;
                            if (value >= 0) {
                                value -= size;
                            }
                            remaining[target] = value;
                        }
                        index++;
                    }
                    // The rebuilt lm gets a Random seeded from the old one's a.
                    long nextLong = shuffleOrder.a.nextLong();
                    Random random = new Random(nextLong);
                    internalPlayer.G = new lm(remaining, random);
                }
                ArrayList holders = new ArrayList<>();
                // Each source is wrapped in a p1 with the player's p flag, and a z of the holder's
                // b and a.o is inserted into o at the same index.
                for (int index = 0; index < sources.size(); index++) {
                    f3 source = (f3) sources.get(index);
                    boolean lazy = internalPlayer.p;
                    p1 holder = new p1(source, lazy);
                    holders.add(holder);
                    ArrayList snapshots = internalPlayer.o;
                    Object uid = holder.b;
                    pf timeline = holder.a.o;
                    snapshots.add(index, new z(uid, timeline));
                }
                internalPlayer.G = internalPlayer.G.a(holders.size());
                g2 playlist = new g2(internalPlayer.o, internalPlayer.G);
                if (!playlist.c() && -1 >= playlist.h) {
                    throw new p0();
                }
                // Start index taken from the new playlist; it can be -1.
                int startIndex = playlist.a(false);
                u1 newInfo = internalPlayer.a(internalPlayer.Y, playlist,
                        internalPlayer.a(playlist, startIndex, -9223372036854775807L));
                int infoState = newInfo.e;
                // The state comes from the new info when there is no start index or the info is
                // already in state 1; otherwise it becomes 4 for an empty playlist or an index at
                // or past h, and stays 2. For example, startIndex 0 with h of 1 and infoState 2
                // keeps 2.
                if (startIndex != -1 && infoState != 1) {
                    if (playlist.c() || startIndex >= playlist.h) {
                        playbackState = 4;
                    }
                } else {
                    playbackState = infoState;
                }
                u1 finalInfo = newInfo.a(playbackState);
                i0 internal = internalPlayer.k;
                long startPosition = nr.a(-9223372036854775807L);
                lm shuffleOrder = internalPlayer.G;
                // Message 17 carries the holders, the lm order, the start index and start position
                // to i0, and b() is called on it at once.
                internal.i.a(17, new d0(holders, shuffleOrder, startIndex, startPosition)).b();
                internalPlayer.a(finalInfo, 0, 1,
                        !internalPlayer.Y.b.a.equals(finalInfo.b.a) && !internalPlayer.Y.a.c(), 4,
                        internalPlayer.b(finalInfo), -1);
                // Re-applies the stored volume so a setVolume before creation is not lost; on the
                // main looper it runs straight away.
                setVolume(mVolume);
                // Set only after every step above returned, so a failure leaves it false and a
                // later build starts again.
                isCreatePlayer = true;
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "ExoPlayer created");
                return;
            }
            StateCheck.fail();
            return;
        }
        ArgumentCheck.fail("video file is invalid");
    }

    /**
     * Returns an lk whose lambda ignores its argument and builds a v3 supplying the same six
     * extractor instances each time; a new array is made per getFactory call, that is once per
     * built player.
     */
    private lk getFactory() {
        za[] extractors = {new ji(), new vf(), new gj(), new yb(), new x2(), new oq()};
        return ignored -> new v3(() -> extractors);
    }

    /**
     * Logs the player error by its kind in h: 1 is a render error, 0 a source error, 2 an
     * unexpected error, and anything else is treated as remote. For a render error caused by
     * MediaCodec.CodecException while a reset is still allowed, the error is not reported. Software
     * decoding is switched on and resetPlayer is called instead. All other cases go to
     * callbackPlayerError with a message
     * that, for source errors, includes HTTP or file-not-found details.
     */
    private void handlePlayerError(t error) {
        String message = error.getMessage();
        // Both the code a and the kind h are logged; h is also the type passed to
        // callbackPlayerError at the end.
        int errorCode = error.a;
        int type = error.h;
        VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
        VallaniaLog.log(event, LogTextBuilder.start("player error, type = ", type, "   errorCode = ", errorCode,
                "   errorMsg = ").append(message).toString());
        int errorType = error.h;
        if (errorType == 1) {
            if (errorType != 1) {
                StateCheck.fail();
                return;
            }
            Throwable cause = error.getCause();
            // getClass throws a NullPointerException when the error has no cause; onPlayerError's
            // catch then logs it and nothing is reported.
            cause.getClass();
            Throwable e = (Exception) cause;
            VallaniaLog.log(event, "player error, Render error :" + e.getMessage() + "  renderException = " + e);
            // codec failures retry once with software decoding
            if (e instanceof MediaCodec.CodecException && resetRetryCount < MAX_RETRY_COUNT && !isRenderFirst) {
                VallaniaLog.log(event, "player error, use softdecode, reset player");
                // Set before resetPlayer so createPlayerImpl picks it up for the rebuilt player;
                // the error listener is not told of this error.
                isSoftDecode = true;
                resetPlayer("handlePlayerError");
                return;
            }
        } else if (errorType == 0) {
            if (errorType != 0) {
                StateCheck.fail();
                return;
            }
            Throwable cause = error.getCause();
            cause.getClass();
            Throwable e = (IOException) cause;
            // For example, a cd whose d is 404 gives "HTTP_ERROR Status code: 404", while any
            // other ad gives "HTTP_ERROR " followed by its own message.
            if (e instanceof ad) {
                Throwable httpError = (ad) e;
                if (httpError instanceof cd) {
                    message = "HTTP_ERROR Status code: " + ((cd) httpError).d;
                } else {
                    message = "HTTP_ERROR " + httpError.getMessage();
                }
            } else if (e instanceof FileNotFoundException) {
                // The original message is joined with FILE_NOT_FOUND through TextJoin.
                message = TextJoin.join(message, "FILE_NOT_FOUND");
            } else {
                // Other IO failures add the cause's message to the player's message.
                message = TextBuilders.start(message).append(e.getMessage()).toString();
            }
            VallaniaLog.log(event, "player error, Source error: " + message + "  sourceException = " + e);
        } else if (errorType == 2) {
            if (errorType != 2) {
                StateCheck.fail();
                return;
            }
            Throwable cause = error.getCause();
            cause.getClass();
            Throwable e = (RuntimeException) cause;
            VallaniaLog.log(event,
                    "player error, Unexpected error: " + e.getMessage() + "   unexpectedException = " + e);
        } else {
            // Any kind other than 0, 1 or 2 is only logged here before the common report below.
            VallaniaLog.log(event, "player error, Remote error: " + error.getMessage() + "   error = " + error);
        }
        // Reached by every kind except the codec fallback above; the reported type is h, which
        // callbackPlayerError replaces with 10 before the first frame.
        callbackPlayerError(type, errorCode, message);
    }

    /**
     * Fetches the local file on the background executor through ObtainVideoFileTask; with an empty
     * URL or any failure it posts a VideoFileResult with a null file to the callback's player on
     * the main thread instead. On those paths the callback is cast to PlayerVideoFileCallback.
     */
    private void obtainVideoFile(String videoUrl, VideoFileCallback callback) {
        try {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, " play video url = " + videoUrl);
            if (!TextUtils.isEmpty(videoUrl)) {
                runOnBackgroundThread(new ObtainVideoFileTask(this, videoUrl, callback));
                return;
            }
            if (callback != null) {
                PlayerVideoFileCallback fileCallback = (PlayerVideoFileCallback) callback;
                fileCallback.videoPlayer.runOnUiThread(new VideoFileResult(fileCallback, null));
                return;
            }
        } catch (Throwable e) {
            if (callback != null) {
                PlayerVideoFileCallback fileCallback = (PlayerVideoFileCallback) callback;
                fileCallback.videoPlayer.runOnUiThread(new VideoFileResult(fileCallback, null));
            }
        }
    }

    /**
     * Always clears playWhenReady. The rest runs only when the player is state 3, playWhenReady is
     * set and h() is 0, which is the same test isPlaying uses. It also stops progress updates and
     * gives up the audio focus that focusManager handles.
     */
    public final void pauseImpl() {
        try {
            VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
            VallaniaLog.log(event, "pause player, playState = " + stateMachine.getState());
            // Progress updates stop on every call, whether or not the player was playing.
            videoProgressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            l2 player = this.player;
            // Measured before a(false) runs on the next line, so it reflects the state the call
            // found.
            boolean playing = player != null && player.o() == 3 && player.j() && player.h() == 0;
            if (player != null) {
                player.a(false);
            }
            if (playing) {
                l2 currentPlayer = this.player;
                currentPlayer.c.b();
                a0 internalPlayer = currentPlayer.b;
                internalPlayer.u();
                g focusManager = internalPlayer.x;
                internalPlayer.u();
                focusManager.a(1, internalPlayer.Y.l);
                internalPlayer.a((t) null);
                dl emptyList = dl.e;
                new z5(emptyList);
                VallaniaLog.log(event, "pause player, paused");
                return;
            }
            return;
        } catch (Throwable e) {
            // Failures reach the error listener with code 1003.
            catchHandle(1003, "Error pauseVideo", e);
            return;
        }
    }

    /**
     * Resumes playback on the stored view: a SurfaceView or TextureView is reattached if its
     * surface is ready, or a callback is left to do it later; only when the matching helper
     * returns false does it call a(true) on the player directly. Errors are logged, not reported.
     */
    private void playerReplay() {
        try {
            View view = this.view;
            boolean surfaceHandled = view instanceof SurfaceView ? replayWithSurfaceView((SurfaceView) view) : false;
            // For a TextureView the fallback depends only on replayWithTextureView; for any other
            // view it depends on the SurfaceView result, which is false when the view is not a
            // SurfaceView.
            if (view instanceof TextureView ? !replayWithTextureView((TextureView) view) : !surfaceHandled) {
                l2 player = this.player;
                if (player != null) {
                    player.a(true);
                }
            }
            return;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ThrowableText.describe("ensureSurface, e = ", e));
            return;
        }
    }

    /**
     * Builds the player if needed, attaches the stored view, moves the machine to preparing,
     * clears playWhenReady and calls q(), so the player prepares without starting; start later
     * calls a(true) through playerReplay. Any failure, including from createPlayerImpl, is
     * reported with code 1001.
     */
    public final void prepareImpl(File file) {
        try {
            createPlayerImpl(file);
            View view = this.view;
            if (view instanceof SurfaceView) {
                this.player.a((SurfaceView) view);
            }
            if (view instanceof TextureView) {
                l2 player = this.player;
                TextureView textureView = (TextureView) view;
                player.c.b();
                player.b.a(textureView);
            }
            VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
            VallaniaLog.log(event, "prepare call exo player prepare");
            stateMachine.onPrepare();
            this.player.a(false);
            this.player.q();
            VallaniaLog.log(event, "prepare call exo player prepare success");
            return;
        } catch (Throwable e) {
            catchHandle(1001, "Error prepareVideo", e);
            return;
        }
    }

    /**
     * Cancels progress messages and both reset timers on the calling thread, then posts
     * ReleaseRunnable to the main thread unless already released. shutdown is true from release
     * and false from resetPlayer.
     */
    private void releaseImpl(boolean shutdown) {
        try {
            VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
            VallaniaLog.log(event, "releaseImpl, shutdown = " + shutdown);
            VallaniaLog.log(event, "releaseImpl player, playState = " + stateMachine.getState());
            // Passing null removes every callback and message on this handler.
            videoProgressHandler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacks(bufferResetPlayer);
            mainHandler.removeCallbacks(renderResetPlayer);
        } catch (Throwable e) {}
        // A call after reaching RELEASE does nothing beyond the cleanup above.
        if (stateMachine.getState() == PlayState.RELEASE) {
            return;
        }
        runOnUiThread(new ReleaseRunnable(this, shutdown));
    }

    /**
     * Tears the player down in steps, each in its own try so one failure does not skip the rest:
     * remove the listener, clear playWhenReady, give up audio focus, detach the surface, then call
     * q() on a0. Only with shutdown does the machine move to RELEASE; a reset leaves the state as
     * it is so resetPlayer can rebuild.
     */
    public final void releaseImplOnUI(boolean shutdown) {
        try {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "releaseImplOnUI, shutdown = " + shutdown);
            l2 player = this.player;
            if (player != null) {
                ExoPlayerListener playerListener = this.playerListener;
                if (playerListener != null) {
                    // Removed first, before the calls below change the player's state.
                    player.a(playerListener);
                }
                try {
                    this.player.a(false);
                } catch (Throwable e) {}
                try {
                    l2 currentPlayer = this.player;
                    currentPlayer.c.b();
                    a0 internalPlayer = currentPlayer.b;
                    internalPlayer.u();
                    g focusManager = internalPlayer.x;
                    internalPlayer.u();
                    focusManager.a(1, internalPlayer.Y.l);
                    internalPlayer.a((t) null);
                    dl emptyList = dl.e;
                    new z5(emptyList);
                } catch (Throwable e) {}
                try {
                    l2 currentPlayer = this.player;
                    currentPlayer.c.b();
                    a0 internalPlayer = currentPlayer.b;
                    internalPlayer.u();
                    internalPlayer.r();
                    internalPlayer.a((Surface) null);
                    internalPlayer.a(0, 0);
                    l2 samePlayer = this.player;
                    samePlayer.c.b();
                    a0 sameInternalPlayer = samePlayer.b;
                    sameInternalPlayer.u();
                    sameInternalPlayer.r();
                    sameInternalPlayer.a((Surface) null);
                    sameInternalPlayer.a(0, 0);
                } catch (Throwable e) {}
                l2 currentPlayer = this.player;
                currentPlayer.c.b();
                currentPlayer.b.q();
                if (shutdown) {
                    stateMachine.onRelease();
                }
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "release player, released, playState = " + stateMachine.getState());
            }
            // Runs even when no player exists, unregistering the download listener for mVideoUrl.
            SafeFileDownloadListener mSafeFileDownloadListener = this.mSafeFileDownloadListener;
            if (mSafeFileDownloadListener != null) {
                FileDownloadManager.removeFileDownloadListener(mVideoUrl, mSafeFileDownloadListener);
            }
        } catch (Throwable e) {
            // Logged only; release failures are not sent to the error listener.
            catchHandle(1005, "Error releasePlayer", e, false);
        }
    }

    /**
     * Returns true when it either starts playback on a valid surface or leaves a
     * ReplaySurfaceCallback to wait for one; false only for a null view, no player or no holder,
     * which makes playerReplay fall back to a(true).
     */
    private boolean replayWithSurfaceView(SurfaceView view) {
        if (view != null && player != null) {
            SurfaceHolder holder = view.getHolder();
            if (holder == null) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "replayWithSurfaceView, SurfaceHolder is null");
                return false;
            }
            Surface surface = holder.getSurface();
            if (surface != null && surface.isValid()) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "replayWithSurfaceView, surface is valid, play now");
                player.a(view);
                player.a(true);
                return true;
            }
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    "replayWithSurfaceView, surface is not Valid, wait recreate");
            holder.addCallback(new ReplaySurfaceCallback(this, view));
            return true;
        }
        return false;
    }

    /**
     * Same pattern for a TextureView: play now if it is available, otherwise set a
     * ReplayTextureListener, which replaces any surface texture listener already on the view.
     */
    private boolean replayWithTextureView(TextureView view) {
        if (view != null && this.player != null) {
            if (view.isAvailable()) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "replayWithTextureView, textureView is valid, play now");
                l2 player = this.player;
                player.c.b();
                player.b.a(view);
                this.player.a(true);
                return true;
            }
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    "replayWithTextureView, textureView is not valid, wait recreate");
            view.setSurfaceTextureListener(new ReplayTextureListener(this, view));
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the player after a failure, only while resets remain, no frame has rendered and the
     * instance is not released. For example, the first call moves resetRetryCount from 0 to 1, the
     * second to 2, and a third does nothing.
     */
    public final void resetPlayer(String from) {
        try {
            if (resetRetryCount < MAX_RETRY_COUNT && !isRenderFirst && stateMachine.getState() != PlayState.RELEASE) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        " resetPlayer retryCount=" + resetRetryCount + "  from = " + from);
                // Counted before the release so a failure below still uses up a try.
                resetRetryCount++;
                releaseImpl(false);
                isCreatePlayer = false;
                // Follows releaseImpl's ReleaseRunnable: on the main thread both run at once in
                // this order and elsewhere both are queued in this order, so the old player is
                // torn down first.
                runOnUiThread(new ResetPrepareRunnable(this));
            }
            return;
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ThrowableText.describe("resetPlayer\uff1a", e));
            return;
        }
    }

    /**
     * On the main thread the task goes to the shared executor; on any other thread it runs at once
     * and its exceptions are dropped, so file lookup does not run on the main looper.
     */
    private void runOnBackgroundThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "run task in VIDEO_BG_EXECUTOR");
            mBackgroundExecutor.execute(runnable);
            return;
        }
        try {
            runnable.run();
        } catch (Throwable e) {}
    }

    /**
     * Runs inline on the main thread and logs exceptions; from other threads it posts, and
     * exceptions thrown later on the main looper are not caught here.
     */
    public final void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                runnable.run();
                return;
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, ThrowableText.describe("runOnUiThread exception: ", e));
                return;
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * Clamps the target to the range 0 to duration - 2 and seeks in the current n() window. For
     * example, with a duration of 10000 a request for 12000 seeks to 9998 and one for -5 seeks to
     * 0; a duration below 2 makes the cap negative, so the target becomes 0. Failures are only
     * logged.
     */
    public final void seekToImpl(long position) {
        try {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "seekTo, position = " + position);
            l2 player = this.player;
            if (player == null) {
                return;
            }
            long maxPosition = player.p() - 2L;
            if (position > maxPosition) {
                position = maxPosition;
            }
            long target = position <= 0L ? 0L : position;
            player.a(player.n(), target);
            return;
        } catch (Throwable e) {
            catchHandle(1006, "Error seekTo", e, false);
            return;
        }
    }

    /**
     * Stores the volume before touching the player so createPlayerImpl can apply it later; with a
     * player it is set on a0 straight away.
     */
    public final void setVolumeImpl(float mVolume) {
        try {
            this.mVolume = mVolume;
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "setVolume, volume = " + mVolume);
            l2 player = this.player;
            if (player != null) {
                player.c.b();
                player.b.a(mVolume);
                return;
            }
            return;
        } catch (Throwable e) {
            catchHandle(1007, "Error setVolume", e, false);
            return;
        }
    }

    /**
     * Resumes or restarts playback depending on the machine's state, then schedules progress
     * updates. FAILED jumps past the labelled block to a q() call and a seek 2 ms back from the
     * current position; COMPLETED seeks to 2 ms before the end; any other state re-prepares a
     * player whose o() is 1, seeks back to lastPosition and replays if not already playing.
     */
    public final void startImpl() {
        Throwable error;
        handleFailed: {
            try {
                // The break skips both the normal path and the completed seek and lands on the
                // recovery block at the end.
                if (stateMachine.getState() == PlayState.FAILED) {
                    break handleFailed;
                }
                if (stateMachine.getState() != PlayState.COMPLETED) {
                    try {
                        l2 player = this.player;
                        // Re-prepares a player left in state 1; errors here are swallowed so the
                        // replay below is still tried.
                        if (player != null && player.o() == 1) {
                            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                                    "start player, re-prepare after stop, lastPosition = " + this.lastPosition);
                            this.player.q();
                            long lastPosition = this.lastPosition;
                            if (lastPosition > 0L) {
                                l2 currentPlayer = this.player;
                                currentPlayer.a(currentPlayer.n(), lastPosition);
                            }
                        }
                    } catch (Throwable e) {}
                    l2 player = this.player;
                    // The negated isPlaying test, so a player that is already playing is not
                    // touched.
                    if (player != null && (player.o() != 3 || !player.j() || player.h() != 0)) {
                        playerReplay();
                    }
                    videoProgressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Any pending message is removed first so repeated starts leave only one
                    // queued.
                    videoProgressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, MSG_UPDATE_PROGRESS_INTERVAL);
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "start player, started");
                    return;
                }
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "start player, but player completed,  seek to end");
            } catch (Throwable e) {
                catchHandle(1002, "Error resumeVideo", e);
                return;
            }
            try {
                long duration = this.player.p();
                // Nothing to seek for a duration of 2 or less; for 30000 the seek goes to 29998.
                if (duration <= 2L) {
                    return;
                }
                l2 player = this.player;
                player.a(player.n(), duration - 2L);
                return;
            } catch (Throwable e) {
                error = e;
                return;
            }
        }
        try {
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    "start player, handle player when failed, seek to current - 2");
            l2 player = this.player;
            if (player != null) {
                player.q();
                l2 currentPlayer = this.player;
                // For example, a current position of 5000 seeks to 4998; with no player nothing
                // happens.
                long position = getCurrentPosition() - 2L;
                currentPlayer.a(currentPlayer.n(), position);
                return;
            }
        } catch (Throwable e) {
            error = e;
        }
    }

    /**
     * Reports progress only on change, clamps the position to the duration and stops further
     * messages once the end is reached. For example, position 10050 with duration 10000 removes
     * pending messages, reports 10000 and stores 10000 in lastPosition. With no player both values
     * are -1, so messages stop. Failures are reported with code 1004.
     */
    public final void updatePlayingProgress() {
        try {
            long currentPosition = getCurrentPosition();
            long duration = getDuration();
            if (currentPosition >= duration) {
                videoProgressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
            // A repeated position gives no callback, so a stalled player does not repeat the same
            // progress.
            if (lastPosition != currentPosition) {
                if (currentPosition > duration) {
                    currentPosition = duration;
                }
                lastPosition = currentPosition;
                IVideoPlayer.OnProgressListener mOnProgressListener = this.mOnProgressListener;
                if (mOnProgressListener != null) {
                    mOnProgressListener.onProgressChanged(this, currentPosition, duration);
                    return;
                }
            }
            return;
        } catch (Throwable e) {
            catchHandle(1004, "Error updatePlayingProgress", e);
            return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Returns -1 when there is no player or the call throws.
     */
    @Override
    public long getCurrentPosition() {
        try {
            l2 player = this.player;
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Throwable e) {}
        return -1L;
    }

    /**
     * Returns -1 likewise; updatePlayingProgress compares it as an ordinary number.
     */
    @Override
    public long getDuration() {
        try {
            l2 player = this.player;
            if (player != null) {
                return player.p();
            }
        } catch (Throwable e) {}
        return -1L;
    }

    /**
     * True only when o() is 3, j() is true and h() is 0; any exception gives false.
     */
    @Override
    public boolean isPlaying() {
        try {
            l2 player = this.player;
            if (player != null && player.o() == 3 && player.j() && player.h() == 0) {
                return true;
            }
        } catch (Throwable e) {}
        return false;
    }

    /**
     * Clears resume first so a later READY state does not call start again.
     */
    @Override
    public void pause() {
        resume = false;
        runOnUiThread(new PauseRunnable(this));
    }

    /**
     * Checks the view type and URL, stores both, and only in IDLE starts the download and the file
     * lookup; in any other state the new URL and view are stored and nothing else happens. A bad
     * argument is reported to the error listener with code 1001 rather than thrown.
     */
    @Override
    public void prepare(String mVideoUrl, View view) {
        try {
            if (!(view instanceof SurfaceView) && !(view instanceof TextureView)) {
                throw new IllegalArgumentException("Parameter must be either SurfaceView or TextureView");
            }
            if (TextUtils.isEmpty(mVideoUrl)) {
                throw new IllegalArgumentException("Video Url is not empty!");
            }
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    "prepare player, state = " + stateMachine.getState() + "   videoUrl = " + mVideoUrl);
            this.mVideoUrl = mVideoUrl;
            this.view = view;
            if (stateMachine.getState() != PlayState.IDLE) {
                return;
            }
            continueDownloadVideo(mVideoUrl);
            obtainVideoFile(mVideoUrl, new PlayerVideoFileCallback(this));
            return;
        } catch (Exception e) {
            catchHandle(1001, "Error prepareVideo", e);
            return;
        }
    }

    /**
     * Clears timers at once and, if a player exists, moves the machine to RELEASE in
     * releaseImplOnUI.
     */
    @Override
    public void release() {
        VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM, "release");
        releaseImpl(true);
    }

    @Override
    public void seekTo(long position) {
        runOnUiThread(new SeekRunnable(this, position));
    }

    @Override
    public void setOnBufferingListener(IVideoPlayer.OnBufferingListener mOnBufferingListener) {
        this.mOnBufferingListener = mOnBufferingListener;
    }

    @Override
    public void setOnErrorListener(IVideoPlayer.OnErrorListener mOnErrorListener) {
        this.mOnErrorListener = mOnErrorListener;
    }

    @Override
    public void setOnFirstFrameListener(IVideoPlayer.OnFirstFrameListener mOnFirstFrameListener) {
        this.mOnFirstFrameListener = mOnFirstFrameListener;
    }

    /**
     * Kept by the state machine; mOnStateChangeListener is not set here.
     */
    @Override
    public void setOnPlayerStateChangeListener(IVideoPlayer.OnPlayerStateChangeListener listener) {
        stateMachine.setOnStateChangeListener(listener);
    }

    @Override
    public void setOnProgressListener(IVideoPlayer.OnProgressListener mOnProgressListener) {
        this.mOnProgressListener = mOnProgressListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IVideoPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener) {
        this.mOnVideoSizeChangedListener = mOnVideoSizeChangedListener;
    }

    @Override
    public void setVolume(float volume) {
        runOnUiThread(new SetVolumeRunnable(this, volume));
    }

    /**
     * Sets resume even when the state rules out starting now, so a later READY calls start again;
     * IDLE and RELEASE only log.
     */
    @Override
    public void start() {
        try {
            VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
            VallaniaLog.log(event, "start player, playState = " + stateMachine.getState());
            resume = true;
            if (stateMachine.getState() != PlayState.IDLE && stateMachine.getState() != PlayState.RELEASE) {
                runOnUiThread(new StartRunnable(this));
                return;
            }
            VallaniaLog.log(event, "start player, but player state error");
            return;
        } catch (Throwable e) {
            catchHandle(1002, "Error resumeVideo", e);
            return;
        }
    }

    /**
     * Always posts, even on the main thread, so the reset timers wait their full delay; a null
     * runnable is ignored.
     */
    private void runOnUiThread(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Short form that notifies the error listener.
     */
    private void catchHandle(int extraCode, String message, Throwable e) {
        catchHandle(extraCode, message, e, true);
    }

    /**
     * Receives the player's events; only playback state, playing changes, errors, the first frame
     * and video size are acted on, and the other callbacks are empty.
     */
    public class ExoPlayerListener implements z1 {
        /**
         * One per listener, so each rebuilt player arms the buffering timer again on its first
         * BUFFERING state.
         */
        private boolean isFirstBuffer = true;

        /**
         * Maps player states onto the machine and timers, ignored once released or completed: 1
         * only logs, 2 moves to buffering and arms the buffering reset once, 3 cancels that timer,
         * arms the render timer before the first frame and calls start if resume is set, and 4
         * moves to completed.
         */
        private void handlePlayStateChanged(int state) {
            if (VideoPlayerImpl.this.stateMachine.getState() != PlayState.RELEASE) {
                PlayState currentState = VideoPlayerImpl.this.stateMachine.getState();
                PlayState completed = PlayState.COMPLETED;
                if (currentState != completed) {
                    VallaniaLog.SdkLogEvent event = VallaniaLog.SdkLogEvent.CUSTOM;
                    VallaniaLog.log(event, h2.a(state, "player called onPlaybackStateChanged, state = "));
                    String stateName;
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                if (state != 4) {
                                    stateName = "UNKNOWN";
                                } else {
                                    if (VideoPlayerImpl.this.stateMachine.getState() == completed) {
                                        return;
                                    }
                                    VideoPlayerImpl.this.stateMachine.onCompleted();
                                    stateName = "ENDED";
                                }
                            } else {
                                // Reaching READY ends the first buffering wait, so its reset is
                                // removed.
                                VideoPlayerImpl.this.mainHandler.removeCallbacks(VideoPlayerImpl.this.bufferResetPlayer);
                                // reset if no frame is rendered shortly after becoming ready
                                if (!VideoPlayerImpl.this.isRenderFirst && VideoPlayerImpl.this.resetRetryCount < MAX_RETRY_COUNT) {
                                    VideoPlayerImpl impl = VideoPlayerImpl.this;
                                    impl.runOnUiThread(impl.renderResetPlayer, RENDER_RESET_DELAY);
                                }
                                if (VideoPlayerImpl.this.resume) {
                                    // Carries out a start that was asked for earlier, for example
                                    // before the player was ready.
                                    VideoPlayerImpl.this.start();
                                }
                                stateName = "READY";
                            }
                        } else {
                            VideoPlayerImpl.this.stateMachine.onBuffering();
                            // reset if the first buffering takes too long
                            if (isFirstBuffer && VideoPlayerImpl.this.resetRetryCount < MAX_RETRY_COUNT) {
                                isFirstBuffer = false;
                                VideoPlayerImpl impl = VideoPlayerImpl.this;
                                impl.runOnUiThread(impl.bufferResetPlayer, BUFFER_RESET_DELAY);
                            }
                            stateName = "BUFFERING";
                        }
                    } else {
                        stateName = "IDLE";
                    }
                    VallaniaLog.log(event, "player called onPlaybackStateChanged, stateStr".concat(stateName));
                    return;
                }
            }
            // Reached when the instance is released or completed.
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    "player called onPlaybackStateChanged, but state is finished, playState = "
                    + VideoPlayerImpl.this.stateMachine.getState());
        }

        public void onAudioAttributesChanged(t1 attributes) {}

        public void onAudioSessionIdChanged(int audioSessionId) {}

        @Override
        public void onAvailableCommandsChanged(x1 commands) {}

        @Override
        public void onCues(z5 cues) {}

        public void onDeviceInfoChanged(s deviceInfo) {}

        public void onDeviceVolumeChanged(int volume, boolean muted) {}

        @Override
        public void onEvents(b2 player, y1 events) {}

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}

        /**
         * Mirrors the playing flag into the machine as started or paused; exceptions from logging
         * or the machine are logged.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Throwable error;
            logFailure: {
                try {
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                            "player called onIsPlayingChanged, isPlaying" + isPlaying + "  state = "
                            + VideoPlayerImpl.this.stateMachine.getState());
                } catch (Throwable e) {
                    error = e;
                    break logFailure;
                }
                VideoPlayerImpl impl = VideoPlayerImpl.this;
                try {
                    if (isPlaying) {
                        impl.stateMachine.onStarted();
                        return;
                    }
                    impl.stateMachine.onPaused();
                    return;
                } catch (Throwable e) {
                    error = e;
                }
            }
            VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                    ThrowableText.describe("onIsPlayingChanged, Exception = ", error));
        }

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {}

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {}

        @Override
        public void onMediaItemTransition(g1 mediaItem, int reason) {}

        @Override
        public void onMediaMetadataChanged(i1 mediaMetadata) {}

        @Override
        public void onMetadata(th metadata) {}

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

        @Override
        public void onPlaybackParametersChanged(v1 parameters) {}

        /**
         * Wraps handlePlayStateChanged so an exception is logged here.
         */
        @Override
        public void onPlaybackStateChanged(int state) {
            try {
                handlePlayStateChanged(state);
                return;
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        ThrowableText.describe("onPlaybackStateChanged, Exception = ", e));
                return;
            }
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {}

        /**
         * Ignores errors after COMPLETED or RELEASE; others are cast to t and go to
         * handlePlayerError.
         */
        @Override
        public void onPlayerError(com.vallania.sdk.video.exo.t1 error) {
            try {
                if (VideoPlayerImpl.this.stateMachine.getState() != PlayState.COMPLETED
                        && VideoPlayerImpl.this.stateMachine.getState() != PlayState.RELEASE) {
                    VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                            "player called onPlayerError, playState = " + VideoPlayerImpl.this.stateMachine.getState()
                            + "  error = " + error);
                    VideoPlayerImpl.this.handlePlayerError((t) error);
                    return;
                }
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "player called onPlayerError, but state is finished, playState = "
                        + VideoPlayerImpl.this.stateMachine.getState());
                return;
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        ThrowableText.describe("onPlayerError, Exception = ", e));
                return;
            }
        }

        @Override
        public void onPlayerErrorChanged(com.vallania.sdk.video.exo.t1 error) {}

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean playWhenReady, int state) {}

        public void onPlaylistMetadataChanged(i1 mediaMetadata) {}

        @Override
        public void onPositionDiscontinuity(int reason) {}

        /**
         * Cancels the render reset timer on every call, fires the first-frame listener only the
         * first time, then sets isRenderFirst, which also stops later resets.
         */
        @Override
        public void onRenderedFirstFrame() {
            try {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "player called onRenderedFirstFrame, isRenderFirst = " + VideoPlayerImpl.this.isRenderFirst);
                VideoPlayerImpl.this.mainHandler.removeCallbacks(VideoPlayerImpl.this.renderResetPlayer);
                if (!VideoPlayerImpl.this.isRenderFirst && VideoPlayerImpl.this.mOnFirstFrameListener != null) {
                    VideoPlayerImpl.this.mOnFirstFrameListener.onFirstFrame(VideoPlayerImpl.this);
                }
                VideoPlayerImpl.this.isRenderFirst = true;
                return;
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        ThrowableText.describe("onRenderedFirstFrame, Exception = ", e));
                return;
            }
        }

        public void onRepeatModeChanged(int repeatMode) {}

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {}

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {}

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        @Override
        public void onSurfaceSizeChanged(int width, int height) {}

        @Override
        public void onTimelineChanged(s2 timeline, int reason) {}

        public void onTrackSelectionParametersChanged(dq parameters) {}

        @Override
        public void onTracksChanged(u2 tracks) {}

        /**
         * Passes a and b on as width and height, as the log line labels them.
         */
        @Override
        public void onVideoSizeChanged(ps videoSize) {
            try {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        "player called onVideoSizeChanged width=" + videoSize.a + ", height=" + videoSize.b);
                if (VideoPlayerImpl.this.mOnVideoSizeChangedListener != null) {
                    VideoPlayerImpl.this.mOnVideoSizeChangedListener.onVideoSizeChanged(VideoPlayerImpl.this, videoSize.a,
                            videoSize.b);
                }
                return;
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.SdkLogEvent.CUSTOM,
                        ThrowableText.describe("onVideoSizeChanged, Exception = ", e));
                return;
            }
        }

        @Override
        public void onVolumeChanged(float volume) {}

        @Override
        @Deprecated
        public void onCues(List cues) {}

        @Override
        public void onPositionDiscontinuity(a2 oldPosition, a2 newPosition, int reason) {}
    }
}
