package com.vallania.sdk.flow.components.endcard.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Receives main image load results for the landscape template and switches it between the expanded
 * and collapsed layouts.
 */
public final class EndCardViewBridge implements EndCardTemplateView {

    public final LandscapeEndCardTemplate owner;

    public EndCardViewBridge(LandscapeEndCardTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void showExpanded() {
        LandscapeEndCardTemplate t = owner;
        if (t.state.destroyed.get()) return;
        t.mode = 0;
        // 展开：主图容器恢复可见
        if (t.cardContainer != null) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) t.cardContainer.getLayoutParams();
            if (llp != null) {
                // Weight 8 against the info container's 1 gives the card most of the row while the
                // main image is shown.
                llp.weight = 8f;
                t.cardContainer.setLayoutParams(llp);
            }
        }
        if (t.mainImageContainer != null) {
            t.mainImageContainer.setVisibility(View.VISIBLE);
        }
        // The bitmap is set only if the delegate already holds one. Otherwise the container is
        // shown empty.
        if (t.mainImage != null && t.state.mainBitmap != null) {
            t.mainImage.setImageBitmap(t.state.mainBitmap);
            t.mainImage.setVisibility(View.VISIBLE);
        }
        if (t.infoContainer != null) {
            t.infoContainer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = t.infoContainer.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.weight = 1.0f;
                t.infoContainer.setLayoutParams(llp);
            }
        }
    }

    @Override
    public void collapse() {
        // collapse calls applyBackground even when the state is destroyed, but applyBackground
        // checks the destroyed flag itself.
        LandscapeEndCardTemplate t = owner;
        if (!t.state.destroyed.get()) {
            t.mode = 1;
            // Hide main image container
            if (t.mainImageContainer != null) {
                t.mainImageContainer.setVisibility(View.GONE);
            }
            if (t.cardContainer != null) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) t.cardContainer.getLayoutParams();
                if (llp != null) {
                    llp.weight = 4f;
                    t.cardContainer.setLayoutParams(llp);
                }
            }
            if (t.infoContainer != null) {
                t.infoContainer.setVisibility(View.VISIBLE);
            }
        }
        t.applyBackground();
    }

    @Override
    public Context getContext() {
        View root = owner.rootView;
        // Returns null after release, because release clears rootView.
        return root != null ? root.getContext() : null;
    }

    @Override
    public void onImageFailed() {
        owner.applyBackground();
    }

    @Override
    public void setImage(Bitmap bitmap) {
        LandscapeEndCardTemplate t = owner;
        if (t.blurBackground != null) {
            t.blurBackground.setImageBitmap(bitmap);
            t.blurBackground.setVisibility(View.VISIBLE);
        }
    }
}
