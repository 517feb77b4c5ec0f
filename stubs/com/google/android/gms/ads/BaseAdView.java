// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** What a banner view keeps of its loaded ad: the answer's response info and the paid listener. */
public abstract class BaseAdView extends FrameLayout {
    ContentCallbacks callbacks;
    private OnPaidEventListener paidListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public ResponseInfo getResponseInfo() {
        return callbacks == null ? null : callbacks.responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
        if (callbacks != null) callbacks.paid = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return paidListener;
    }
}
