/*
 * A spinner that starts indeterminate and carries its own hide action.
 */
package com.vallania.sdk.base.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** The spinner shown over an ad while its click opens the landing page; hideRunnable hides it. */
public class LoadingView extends ProgressBar {
    /**
     * One Runnable per view, so the same instance can be posted to a handler and later removed
     * from its queue.
     */
    public final Runnable hideRunnable = () -> setVisibility(View.GONE);

    public LoadingView(Context context) {
        super(context);
        // Indeterminate: it spins without a progress value.
        setIndeterminate(true);
    }
}
