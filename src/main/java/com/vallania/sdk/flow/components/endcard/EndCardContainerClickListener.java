/*
 * Click listener for the web-view end card. Code 0 calls the close handler on the target
 * container, and every other code calls its ad-icon handler.
 */
package com.vallania.sdk.flow.components.endcard;

import android.view.View;

import androidx.annotation.NonNull;

public final class EndCardContainerClickListener implements View.OnClickListener {
    public final @NonNull
    EndCardWebViewContainer target;
    public final int type;

    public EndCardContainerClickListener(@NonNull EndCardWebViewContainer target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0 -> target.onCloseClick(view);
            default -> target.onIconClick(view);
        }
    }
}
