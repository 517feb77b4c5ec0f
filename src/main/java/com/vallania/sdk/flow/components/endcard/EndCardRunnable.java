/*
 * Runnable that picks one presenter action by a code when it runs. Code 0 shows the close button,
 * and any other value triggers the video-click handling.
 */
package com.vallania.sdk.flow.components.endcard;

import androidx.annotation.NonNull;

public final class EndCardRunnable implements Runnable {
    public final @NonNull
    EndCardPresenter target;
    public final int type;

    public EndCardRunnable(@NonNull EndCardPresenter target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0 -> target.showCloseButton();
            default -> target.onVideoClick();
        }
    }
}
