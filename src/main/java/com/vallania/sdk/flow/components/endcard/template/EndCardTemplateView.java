/*
 * View side of the template end card; the delegate calls it to set images and to switch between
 * expanded and collapsed layouts.
 */
package com.vallania.sdk.flow.components.endcard.template;

import android.content.Context;
import android.graphics.Bitmap;

public interface EndCardTemplateView {
    void setImage(Bitmap bitmap);
    Context getContext();
    void showExpanded();
    void collapse();
    void onImageFailed();
}
