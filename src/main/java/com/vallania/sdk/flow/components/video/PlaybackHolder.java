/*
 * Carries a presenter reference for the exit confirmation's buttons and holds no state of its own.
 */
package com.vallania.sdk.flow.components.video;

/**
 * The presenter whose video the exit confirmation paused; the dialog's buttons resume or close
 * it.
 */
public final class PlaybackHolder {
    public final VideoPlayPresenter presenter;

    public PlaybackHolder(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }
}
