/*
 * Applies landscape view state for the EndCardTemplateView callbacks by writing straight into the
 * fields of its LandscapeEndCardTemplate owner. The owner hands this bridge to its delegate's
 * loadMainImage. The bridge changes layout weights, visibility, the mode flag and background
 * images, and state.destroyed guards the expand and collapse paths.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class EndCardViewBridge implements EndCardTemplateView {

    public final LandscapeEndCardTemplate owner;

    public EndCardViewBridge(LandscapeEndCardTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void showExpanded() {
        // Nothing changes after destroy. Expanding gives the card weight 8 against the info area's
        // weight 1 and shows the main image container. If the delegate holds a bitmap, it goes
        // into the main image.
        LandscapeEndCardTemplate template = owner;
        if (template.state.destroyed.get()) return;
        template.mode = 0;
        // 展开：主图容器恢复可见
        if (template.cardContainer != null) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) template.cardContainer.getLayoutParams();
            if (llp != null) {
                llp.weight = 8f;
                template.cardContainer.setLayoutParams(llp);
            }
        }
        if (template.mainImageContainer != null) {
            template.mainImageContainer.setVisibility(View.VISIBLE);
        }
        if (template.mainImage != null && template.state.mainBitmap != null) {
            template.mainImage.setImageBitmap(template.state.mainBitmap);
            template.mainImage.setVisibility(View.VISIBLE);
        }
        if (template.infoContainer != null) {
            template.infoContainer.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = template.infoContainer.getLayoutParams();
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                llp.weight = 1.0f;
                template.infoContainer.setLayoutParams(llp);
            }
        }
    }

    @Override
    public void collapse() {
        LandscapeEndCardTemplate template = owner;
        // Collapsing sets mode 1, hides the main image and returns the card to weight 4, the same
        // shape that bind starts in.
        if (!template.state.destroyed.get()) {
            template.mode = 1;
            // Hide main image container
            if (template.mainImageContainer != null) {
                template.mainImageContainer.setVisibility(View.GONE);
            }
            if (template.cardContainer != null) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) template.cardContainer.getLayoutParams();
                if (llp != null) {
                    llp.weight = 4f;
                    template.cardContainer.setLayoutParams(llp);
                }
            }
            if (template.infoContainer != null) {
                template.infoContainer.setVisibility(View.VISIBLE);
            }
        }
        // This runs outside the destroyed check, but applyBackground repeats that check itself, so
        // a destroyed template's views stay untouched.
        template.applyBackground();
    }

    @Override
    public Context getContext() {
        View root = owner.rootView;
        // This is null after release, which clears rootView.
        return root != null ? root.getContext() : null;
    }

    @Override
    public void onImageFailed() {
        owner.applyBackground();
    }

    @Override
    public void setImage(Bitmap bitmap) {
        LandscapeEndCardTemplate template = owner;
        if (template.blurBackground != null) {
            // The bitmap goes to the background view, not the main image; applyBackground later
            // replaces it with the gradient.
            template.blurBackground.setImageBitmap(bitmap);
            template.blurBackground.setVisibility(View.VISIBLE);
        }
    }
}
