/*
 * Full-screen video ad container that holds the player views, binds their clicks to handlers,
 * builds a template overlay for templates 1201 to 1203 and shows an exit confirmation dialog with
 * a reward countdown. A LayerCallback bound through bindVideoContext gives the click handlers
 * their VideoPlayPresenter, and each handler does nothing while no context is bound. The exit
 * dialog keeps the PlaybackHolder it was shown for. Its continue and close buttons either restart
 * the player or close the ad, then dismiss the dialog. CTA texts and the app icon are filled in,
 * and downloads are requested through the inherited callback.
 */
package com.vallania.sdk.flow.components.video;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallania.sdk.R;
import com.vallania.sdk.ads.banner.MessageUtils;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.video.player.IVideoPlayer;
import com.vallania.sdk.base.common.video.view.PauseType;
import com.vallania.sdk.base.common.video.view.VideoPlayerView;
import com.vallania.sdk.base.common.view.DisclaimerView;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.flow.api.ApiCallConfig;
import com.vallania.sdk.flow.callback.ActivityBitmapCallback;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.BaseFullscreenContainer;
import com.vallania.sdk.flow.components.FullscreenContainerInitConfig;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.video.template.HorizontalTemplateLayer;
import com.vallania.sdk.flow.components.video.template.Template1202Layer;
import com.vallania.sdk.flow.components.video.template.Template1203Layer;
import com.vallania.sdk.flow.components.video.template.Template201Layer;
import com.vallania.sdk.flow.components.video.template.TemplateLayer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.track.TrackEvent;
import com.vallania.sdk.track.TrackManager;
import com.vallania.sdk.utils.ComponentCleaner;

import java.util.HashMap;
import java.util.Map;

/**
 * 全屏视频模板容器
 */
public final class FullscreenVideoContainer extends BaseFullscreenContainer implements VideoContainer {

    public FrameLayout containerLayout;
    public FrameLayout rootLayout;
    public FrameLayout overlayLayout;
    public ImageView volumeButton;
    public TextView titleText;
    public TextView descriptionText;
    public ProgressBar progressBar;
    public View adView;
    public View placeholderView;
    public View skipView;
    public ImageView ctaView;
    public DisclaimerView disclaimerView;
    /**
     * Chosen by inflateTemplateOverlay from the template id and orientation; it stays null for
     * other ids, and destroy releases it.
     */
    public TemplateLayer templateOverlay;
    /**
     * Set by bindVideoContext; every click handler below reads its presenter and returns early
     * while this is null.
     */
    public LayerCallback videoContext;
    /**
     * Read by showExitConfirmDialog to pick the dialog layout; when it is null no dialog view is
     * inflated and nothing is shown.
     */
    public FullscreenContainerInitConfig initConfig;
    /**
     * A new dialog is created on each showExitConfirmDialog call; the continue handler, the close
     * handler and destroy dismiss it.
     */
    public Dialog exitDialog;
    /**
     * The holder the exit dialog was opened for; the continue and close handlers act on its
     * presenter, and destroy clears it when it dismisses a showing dialog.
     */
    public PlaybackHolder presenterHolder;
    /**
     * Message view of the latest exit dialog, looked up before the countdown is pushed so that
     * setRewardLeftTime has a target.
     */
    public TextView rewardHintText;

    public FullscreenVideoContainer(AdActivity activity) {
        super(activity);
    }

    @Override
    public void setVolumeIcon(boolean isMute) {
        // Each setter here does nothing until its view has been assigned, so calls made before the
        // layout exists are dropped.
        if (volumeButton != null) {
            int volumeIconRes = isMute ? R.mipmap.vallania_ic_volume_off :
                    R.mipmap.vallania_ic_volume_up;
            volumeButton.setBackgroundResource(volumeIconRes);
        }
    }

    @Override
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setDescription(String description) {
        if (descriptionText != null) {
            descriptionText.setText(description);
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public View getTemplateView() {
        // This container exposes no separate template view; the overlay is held in templateOverlay
        // instead.
        return null;
    }

    @Override
    public FrameLayout getContainerLayout() {
        return containerLayout;
    }

    @Override
    public View getRootLayout() {
        return rootLayout;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void bindVideoContext(LayerCallback videoContext) {
        // Stored before the listeners are bound so the handlers can find the presenter when a
        // click arrives.
        this.videoContext = videoContext;
        setupClickListeners();
        // inflateTemplateOverlay sets no callback itself, so an existing overlay gets the context
        // only here.
        if (templateOverlay != null) {
            templateOverlay.setCallback(videoContext);
        }
    }

    /**
     * 绑定各控件的点击事件
     */
    public void setupClickListeners() {
        // Nothing is bound until the ad view exists; setOnClickListener replaces any earlier
        // listener if this runs again.
        if (adView == null) return;
        try {
            if (closeButton != null) {
                // Each view gets its own ClickRouter holding this container and a distinct integer
                // code.
                closeButton.setOnClickListener(new ClickRouter(this, 2));
            }

            if (skipView != null) {
                skipView.setOnClickListener(new ClickRouter(this, 3));
            }

            if (containerLayout != null) {
                AdClickHelper.setClickListener(new ClickRouter(this, 4), containerLayout);
            }

            if (ctaView != null) {
                ctaView.setOnClickListener(new ClickRouter(this, 5));
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] setupClickListeners Failed: ", e));
        }
    }

    /**
     * 按钮（跳过）点击处理
     *
     * @param v 视图
     */
    public void onSkipClick(View v) {
        if (videoContext != null) {
            VideoPlayPresenter presenter = videoContext.presenter;
            VideoPlayerView videoView = presenter.videoView;
            // A skip is reported only while playback has not completed, so closing after the video
            // has finished is not counted as a skip.
            if (videoView != null && !videoView.completed) {
                ComponentCleaner.notifySkip(presenter.componentContext);
            }
            presenter.stopPlayback();
            // Passing null removes every pending callback and message on the handler, so no
            // delayed playback task runs once the ad starts closing.
            presenter.mainHandler.removeCallbacksAndMessages(null);
            FlowContext context = presenter.componentContext;
            if (context != null) {
                // Saves whether the reward was granted into the shared flow context before the
                // exit-confirm path runs.
                context.put("reward_available", Boolean.valueOf(presenter.rewardGranted));
                presenter.handleExitConfirm("button_click");
                return;
            }
            // Reached only when there is no flow context; the ad then closes directly with the
            // same "button_click" reason and without exit confirmation.
            presenter.doAdCloseGeneral("button_click");
        }
    }

    /**
     * 播放区域点击处理（触发播放器点击Tracking）
     *
     * @param v 被点击的视图
     */
    public void onPlayerClick(View v) {
        if (videoContext != null) {
            VideoPlayPresenter presenter = videoContext.presenter;
            // The handler receives only the view, so the player click is tracked at coordinates
            // (0, 0).
            presenter.handleAdClick(new PlayerClickListener(presenter, 0.0F, 0.0F));
        }
    }

    /**
     * 选择按钮点击处理
     *
     * @param v 被点击的视图
     */
    public void onChoiceClick(View v) {
        if (videoContext != null) {
            // Tracked with handled set to false; nothing else happens on a choice click.
            videoContext.presenter.trackClick("maticoo_choice_click", false);
        }
    }

    /**
     * 重播点击处理
     *
     * @param v 被点击的视图
     */
    public void onReplayClick(View v) {
        if (videoContext != null) {
            // Replay is delegated entirely to the bound LayerCallback.
            videoContext.replay();
        }
    }

    // ==================== Template Overlay ====================

    /**
     * 根据模板配置创建并显示模板 Overlay
     *
     * @param initConfig   初始化配置
     * @param overlayLayout FrameLayout容器
     */
    public void inflateTemplateOverlay(FullscreenContainerInitConfig initConfig, FrameLayout overlayLayout) {
        try {
            // Without an overlay layout or template data nothing is built, and templateOverlay
            // keeps its previous value.
            if (overlayLayout == null || initConfig.templateData == null) {
                return;
            }

            TemplateData templateData = initConfig.templateData;
            int adTemplateId = templateData.getAdTemplateId();

            // Example: id 1202 with rawOrientation 2 gets HorizontalTemplateLayer, and with any
            // other orientation Template1202Layer. Id 1201 reaches the inner default and gets
            // Template201Layer. Ids outside 1201 to 1203 create nothing.
            switch (adTemplateId) {
                case 1201:
                case 1202:
                case 1203:
                    // 全屏视频模板：需要 template overlay 层
                    if (initConfig.rawOrientation == 2) {
                        templateOverlay = new HorizontalTemplateLayer();
                    } else {
                        // 根据模板 ID 选择对应 layer
                        switch (templateData.getAdTemplateId()) {
                            case 1202:
                                templateOverlay = new Template1202Layer();
                                break;
                            case 1203:
                                templateOverlay = new Template1203Layer();
                                break;
                            default:
                                templateOverlay = new Template201Layer();
                                break;
                        }
                    }

                    // The layer is first drawn into the overlay layout from the template data and
                    // then attached to the video container layout.
                    templateOverlay.show(overlayLayout, templateData);
                    templateOverlay.attach(containerLayout);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] inflateTemplateOverlay Failed: ", e));
        }
    }

    @Override
    public void showExitConfirmDialog(PlaybackHolder presenter) {
        try {
            // Stored before the activity check, so the holder is kept even when the method returns
            // without a dialog.
            this.presenterHolder = presenter;
            if (activity == null) return;

            exitDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = null;

            if (initConfig != null) {
                int orientation = initConfig.rawOrientation;
                // rawOrientation 1 selects the exit_confirm_dialog layout; every other value
                // selects the vertical one.
                if (orientation == 1) {
                    dialogView = inflater.inflate(R.layout.vallania_exit_confirm_dialog, null);
                } else {
                    dialogView = inflater.inflate(R.layout.vallania_exit_confirm_dialog_vertical, null);
                }
            }

            if (dialogView != null) {
                // Must be looked up before the countdown is pushed below, because
                // setRewardLeftTime writes into this view.
                rewardHintText = dialogView.findViewById(R.id.dialog_message);

                Button continueButton = dialogView.findViewById(R.id.dialog_continue_watch);
                Button closeButton = dialogView.findViewById(R.id.dialog_confirm_close);

                if (this.presenterHolder != null) {
                    int countdown = this.presenterHolder.presenter.rewardCountdown;
                    VideoContainer videoContainer = this.presenterHolder.presenter.container;
                    if (videoContainer != null) {
                        // Goes through the presenter's container. When that container is this
                        // instance, the hint is filled from rewardCountdown, so a countdown of 4
                        // shows as "5S".
                        videoContainer.setRewardLeftTime(countdown);
                    }
                }
                // The continue text comes from settings with no fallback here, unlike the reward
                // hint.
                String exitConfirmAfter = SettingsHolder.instance.getSettings().exitContinueText;
                continueButton.setText(exitConfirmAfter);

                continueButton.setOnClickListener(new ClickRouter(this, 0));
                closeButton.setOnClickListener(new ClickRouter(this, 1));

                exitDialog.setContentView(dialogView);
                // Not cancelable, so back presses and outside touches leave the dialog open and
                // the user must choose continue or close.
                exitDialog.setCancelable(false);

                Window window = exitDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();

                    // The window fills the screen with a transparent background and no decor
                    // padding, so only the inflated layout is drawn over the dimmed ad.
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                    layoutParams.gravity = android.view.Gravity.CENTER;

                    window.setAttributes(layoutParams);

                    window.getDecorView().setPadding(0, 0, 0, 0);

                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    window.setDimAmount(0.5f);
                }
                exitDialog.show();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] showExitConfirmDialog Failed: ", e));
        }
    }

    @Override
    public void setRewardLeftTime(int remainingCountdown) {
        try {
            if (rewardHintText != null) {
                String rewardHintAfter = SettingsHolder.instance.getSettings().exitRewardHint;

                // Falls back to a built-in hint whose "&" marks where the countdown goes.
                if (TextUtils.isEmpty(rewardHintAfter)) {
                    rewardHintAfter = "Watch & to earn your reward!";
                }

                if (!TextUtils.isEmpty(rewardHintAfter) && rewardHintAfter.contains("&")) {
                    // The countdown is shown one higher than the stored value; for example, 4
                    // yields "5S".
                    int displayCountdown = remainingCountdown + 1;
                    String countdownReplace = displayCountdown + "S";

                    // Every "&" is replaced, but the span below colors only the first one.
                    String finalText = rewardHintAfter.replace("&", countdownReplace);

                    // The index is taken from the original hint, and it still fits the replaced
                    // text because nothing before the first "&" changes. For "Watch & to earn your
                    // reward!" and a countdown of 4, startIndex is 6 and endIndex is 8, so "5S" is
                    // colored blue.
                    int startIndex = rewardHintAfter.indexOf("&");
                    int endIndex = startIndex + countdownReplace.length();

                    SpannableString spannableString = new SpannableString(finalText);
                    // Keeps the span from running past the end of the text before setSpan is
                    // called.
                    if (endIndex <= finalText.length()) {
                        spannableString.setSpan(
                                new ForegroundColorSpan(android.graphics.Color.BLUE), 
                                startIndex, 
                                endIndex, 
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }

                    rewardHintText.setText(spannableString);
                } else {
                    // A hint without "&" is shown unchanged, with no countdown.
                    rewardHintText.setText(rewardHintAfter);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] setRewardLeftTime Failed: ", e));
        }
    }

    public void onContinueWatch(View v) {
        if (presenterHolder != null) {
            try {
                PlaybackHolder presenter = presenterHolder;
                
                if (presenter.presenter.videoView != null) {
                    // The Normal pause type is applied both through setPauseType and by writing
                    // the field directly, before the player starts again.
                    PauseType pauseType = PauseType.Normal;
                    presenter.presenter.videoView.setPauseType(pauseType);
                    VideoPlayerView videoView = presenter.presenter.videoView;
                    videoView.pauseType = pauseType;
                    IVideoPlayer player = videoView.player;
                    if (player != null) {
                        player.start();
                    }
                    // The playing view is made visible again once playback restarts.
                    View playingView = videoView.playingView;
                    if (playingView != null) {
                        playingView.setVisibility(View.VISIBLE);
                    }
                }
                
                FlowContext context = presenter.presenter.componentContext;
                // Tracking has its own try, so a tracking failure is logged separately from a
                // playback failure.
                try {
                    TrackEvent event = new TrackEvent(context, "exit_confirm_continue_watch");
                    TrackManager.getInstance().track(event);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            ">> [TrackHelper] trackExitConfirmContinueWatch Failed: " + e);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        MessageUtils.concat("    >> [VideoPlayPresenter] onContinueWatch Failed: ", e));
            }
        }

        // Dismissed even when no holder is set, so the dialog always closes after this button.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    public void onConfirmClose(View v) {
        if (presenterHolder != null) {
            try {
                PlaybackHolder presenter = presenterHolder;
                
                // "adSkip" is sent before the ad closes with reason "exit_confirm", and the close
                // is tracked afterwards.
                FlowDispatcher dispatcher = presenter.presenter.componentContext.dispatcher;
                if (dispatcher != null) {
                    dispatcher.sendEvent("adSkip", null);
                }
                
                presenter.presenter.doAdCloseGeneral("exit_confirm");
                
                FlowContext context = presenter.presenter.componentContext;
                try {
                    TrackEvent event = new TrackEvent(context, "exit_confirm_close");
                    TrackManager.getInstance().track(event);
                } catch (Exception e) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            ">> [TrackHelper] trackExitConfirmAction Failed: " + e);
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        MessageUtils.concat("    >> [VideoPlayPresenter] onConfirmClose Failed: ", e));
            }
        }

        // As on the continue path, the dialog is dismissed whatever happened above.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void destroy() {
        try {
            // The holder is cleared only when a dialog was still showing; the overlay is destroyed
            // in either case.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                presenterHolder = null;
            }
            if (templateOverlay != null) {
                templateOverlay.destroy();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] destroy dialog Failed: ", e));
        }
    }

    // ==================== Ad Info 填充 ====================

    public void assembleCtaArea(View disclaimerView, FullscreenContainerInitConfig.CtaConfig ctaConfig) {
        if (disclaimerView == null || ctaConfig == null) {
            return;
        }
        try {
            // Either lookup may return null; the icon is requested only when the icon view exists,
            // and the card is shown only when it is found.
            ImageView appIcon = (ImageView) disclaimerView.findViewById(R.id.video_bottom_icon_image);
            View cardView = disclaimerView.findViewById(R.id.card_view);

            // Fields a, b and c set the title, description and CTA button text. Each is applied
            // only when it is non-empty and its view exists; otherwise the layout's own text
            // stays.
            if (!TextUtils.isEmpty(ctaConfig.a)) {
                TextView titleView = (TextView) disclaimerView.findViewById(R.id.title);
                if (titleView != null) {
                    titleView.setText(ctaConfig.a);
                }
            }

            if (!TextUtils.isEmpty(ctaConfig.b)) {
                TextView descView = (TextView) disclaimerView.findViewById(R.id.description);
                if (descView != null) {
                    descView.setText(ctaConfig.b);
                }
            }

            if (!TextUtils.isEmpty(ctaConfig.c)) {
                Button ctaButton = (Button) disclaimerView.findViewById(R.id.cta_button);
                if (ctaButton != null) {
                    ctaButton.setText(ctaConfig.c);
                }
            }

            // Field d is passed to fillIcon as the icon URL.
            if (!TextUtils.isEmpty(ctaConfig.d) && appIcon != null) {
                fillIcon(ctaConfig.d, appIcon, cardView);
            }

            // Field e is sent as file_url in a download request that has no result callback.
            if (!TextUtils.isEmpty(ctaConfig.e)) {
                Map<String, String> params = new HashMap<>();
                params.put("file_url", ctaConfig.e);
                // The request is dropped without notice when the inherited callback is null.
                ApiCallConfig requestConfig = new ApiCallConfig("@{Storage.downloadFile()}", true);
                requestConfig.defaultParam = params;
                if (callback != null) {
                    callback.requestApi(requestConfig, null);
                }
            }

            // The card is made visible last, after its texts are set and its requests are sent.
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] assembleCtaAreaInfo Failed: ", e));
        }
    }

    /**
     * Requests the icon download through the inherited callback. The result goes to an
     * ActivityBitmapCallback that holds the activity, the icon view, the card and a mipmap
     * resource.
     */
    public void fillIcon(String iconUrl, ImageView appIcon, View cardView) {
        try {
            // Repeats the empty check, so a direct caller passing an empty URL sends no request.
            if (!TextUtils.isEmpty(iconUrl)) {
                Map<String, String> params = new HashMap<>();
                params.put("file_url", iconUrl);
                ApiCallConfig requestConfig = new ApiCallConfig("@{Storage.downloadFile()}", true);
                requestConfig.defaultParam = params;
                if (callback != null) {
                    callback.requestApi(requestConfig,
                            new ActivityBitmapCallback(activity, appIcon, cardView,
                                    R.mipmap.vallania_end_card_app_icon_b));
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    MessageUtils.concat("    >> [FullScreenVideoContainer] fillIcon Failed: ", e));
        }
    }
}
