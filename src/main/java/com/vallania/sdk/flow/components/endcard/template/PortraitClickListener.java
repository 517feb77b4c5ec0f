/*
 * A click listener that forwards to one of two handlers on a PortraitEndCardTemplate, passing
 * along the click handler it was created with.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.view.View;

import com.vallania.sdk.flow.components.endcard.EndCardCallback;
import com.vallania.sdk.flow.components.endcard.EndCardClickHandler;

/**
 * 【竖屏】点击事件：委托给 {@code PortraitEndCardTemplate}。
 */
public final class PortraitClickListener implements View.OnClickListener {

    public final int action;
    public final PortraitEndCardTemplate owner;
    public final EndCardCallback endcard;

    public PortraitClickListener(PortraitEndCardTemplate owner, EndCardClickHandler endcard, int action) {
        this.action = action;
        this.owner = owner;
        this.endcard = endcard;
    }

    @Override
    public void onClick(View view) {
        // bindClicks gives action 0 to the CTA button, which runs onCloseClick, and action 1 to
        // the main image, which runs onCtaClick; any non-zero value acts like 1.
        switch (action) {
            case 0:
                owner.onCloseClick(endcard, view);
                break;
            default:
                owner.onCtaClick(endcard, view);
                break;
        }
    }
}
