/*
 * One listener class serves every control of a full-screen video screen, and the action code
 * picked at construction chooses which container handler runs.
 */
package com.vallania.sdk.flow.components.video;

import android.view.View;

/**
 * The clicks of a full-screen video screen by control: 0 the exit dialog's continue, 1 its
 * close, 2 the close control, 3 the skip control, 4 the video, 5 the ad-choice icon.
 */
public final class ClickRouter implements View.OnClickListener {
    public final FullscreenVideoContainer container;
    public final int action;

    public ClickRouter(FullscreenVideoContainer container, int action) {
        this.container = container;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                container.onContinueWatch(v);
                break;
            case 1:
                container.onConfirmClose(v);
                break;
            case 2:
            // Codes 2 and 3 share the skip handler, so the close control and the skip control
            // behave alike.
            case 3:
                container.onSkipClick(v);
                break;
            case 4:
                container.onPlayerClick(v);
                break;
            // Any code other than 0 to 4, including 5, goes to the ad-choice handler.
            default:
                container.onChoiceClick(v);
                break;
        }
    }
}
