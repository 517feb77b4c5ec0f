/*
 * Applies the template delegate's decisions to the views of a PortraitEndCardTemplate holder.
 * setImage fills the background image view. showExpanded gives the card container weight 8 and
 * shows the main image and info. collapse shrinks the card to its content height and hides the
 * main image container. The holder's mode field records the layout, 0 for expanded and 2 for
 * collapsed, and both layout changes are skipped once the holder's state is destroyed.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class EndCardTemplateViewController implements EndCardTemplateView {
    public final PortraitEndCardTemplate holder;
    public EndCardTemplateViewController(PortraitEndCardTemplate holder) {
        this.holder = holder;
    }
    @Override
    public void setImage(Bitmap bitmap) {
        // 设置背景图片
        ImageView blurBackground = holder.blurBackground;
        // Only the background image view receives the bitmap; a missing view makes the call do
        // nothing.
        if (blurBackground != null) {
            blurBackground.setImageBitmap(bitmap);
            holder.blurBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        // Null when the holder has no root view, which makes the delegate use its blur without a
        // context.
        return holder.rootView != null ? holder.rootView.getContext() : null;
    }

    @Override
    public void showExpanded() {
        if (holder.state.destroyed.get()) return;
        holder.mode = 0;

        // 展开 card_container
        if (holder.cardContainer != null) {
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) holder.cardContainer.getLayoutParams();
            if (cardParams != null) {
                // Height 0 hands sizing to the weight, which lets LinearLayout split the free
                // space among weighted children.
                cardParams.height = 0;  // 恢复 0dp，由 weight 控制
                cardParams.weight = 8;  // 展开态 weight=8
                holder.cardContainer.setLayoutParams(cardParams);
            }
        }
        if (holder.mainImageContainer != null) {
            holder.mainImageContainer.setVisibility(View.VISIBLE);
        }

        // 显示主图
        if (holder.mainImage != null && holder.state.mainBitmap != null) {
            holder.mainImage.setImageBitmap(holder.state.mainBitmap);
            holder.mainImage.setVisibility(View.VISIBLE);
        }

        // 显示 prodInfo
        if (holder.infoContainer != null) {
            holder.infoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collapse() {
        // 收缩：显示背景封面 + prodInfo
        if (!holder.state.destroyed.get()) {
            holder.mode = 2;

            // 隐藏主图容器
            if (holder.mainImageContainer != null) {
                holder.mainImageContainer.setVisibility(View.GONE);
            }

            // 收缩 card_container
            if (holder.cardContainer != null) {
                LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) holder.cardContainer.getLayoutParams();
                if (cardParams != null) {
                    // WRAP_CONTENT with weight 0 sizes the card to its content instead of a share
                    // of the parent.
                    cardParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;  // WRAP_CONTENT
                    cardParams.weight = 0;  // weight=0
                    holder.cardContainer.setLayoutParams(cardParams);
                }
            }

            // 显示 prodInfo
            if (holder.infoContainer != null) {
                holder.infoContainer.setVisibility(View.VISIBLE);
            }
        }
        // This sits outside the destroyed check, so the background is applied even after destroy.
        holder.applyBackground();
    }

    @Override
    public void onImageFailed() {
        // A failed image changes no layout; only the holder's background is applied.
        holder.applyBackground();
    }
}
