/*
 * Sends a view click to one of the container's handlers, chosen by an integer code fixed at
 * construction, so one listener class serves several buttons.
 */
package com.vallania.sdk.flow.components.endcard;

import android.view.View;

import androidx.annotation.NonNull;

public final class EndCardClickListener implements View.OnClickListener {
    public final @NonNull EndCardNativeContainer2 container;
    public final int type;

    public EndCardClickListener(@NonNull EndCardNativeContainer2 container, int type) {
        this.type = type;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Codes 0 to 2 go to close, dismiss and skip; any other value, including negatives, counts
        // as an end-card click.
        switch (type) {
            case 0 -> container.onCloseClick(view);
            case 1 -> container.onDismissClick(view);
            case 2 -> container.onSkipClick(view);
            default -> container.onEndCardClick(view);
        }
    }
}
