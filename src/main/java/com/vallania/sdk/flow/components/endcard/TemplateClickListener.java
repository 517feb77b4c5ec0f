/*
 * Click listener for the native template end card that calls one of five container handlers,
 * chosen by a code fixed at construction.
 */
package com.vallania.sdk.flow.components.endcard;

import android.view.View;

import androidx.annotation.NonNull;

public final class TemplateClickListener implements View.OnClickListener {
    public final @NonNull
    EndCardNativeContainer target;
    public final int type;

    public TemplateClickListener(@NonNull EndCardNativeContainer target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Codes 0 to 3 go to brand, close, CTA and image; any other value counts as an end-card
        // click.
        switch (type) {
            case 0 -> target.onBrandClick(view);
            case 1 -> target.onCloseClick(view);
            case 2 -> target.onCtaClick(view);
            case 3 -> target.onImageClick(view);
            default -> target.onEndCardClick(view);
        }
    }
}
