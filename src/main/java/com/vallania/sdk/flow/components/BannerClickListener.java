/*
 * Passes the clicked view to BaseBannerContainer.resetView and does nothing else.
 */
package com.vallania.sdk.flow.components;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    
    @Override
    public final void onClick(View v) {
        BaseBannerContainer.resetView(v);
    }
}
