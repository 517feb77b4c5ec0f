/*
 * Builds a vertical white panel with the disclaimer's title above its text and shows it as a
 * focusable drop-down under the anchor view. isShowing and dismiss act on the last window shown
 * and do nothing before show.
 */
package com.vallania.sdk.base.common.pop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallania.sdk.base.network.bean.Disclaimer;

/** The ad's disclaimer (title and text) in a popup under the menu that opened it. */
public class DisclaimerPopup {
    public final Disclaimer disclaimer;
    public PopupWindow popupWindow;

    public DisclaimerPopup(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void show(View anchor) {
        LinearLayout content = new LinearLayout(anchor.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(anchor.getContext());
        // A null disclaimer gives empty texts rather than failing.
        title.setText(disclaimer == null ? "" : disclaimer.title);
        TextView text = new TextView(anchor.getContext());
        text.setText(disclaimer == null ? "" : disclaimer.content);
        content.addView(title);
        content.addView(text);
        // Focusable, so it takes touches and the back key while it is shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that taps outside can dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
