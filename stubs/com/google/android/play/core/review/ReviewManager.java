// Stand-in for Play Core's in-app review ReviewManager (outside code, not served): there is no store
// here, so a launched review flow completes at once without showing anything, as the real one does
// when the store decides not to show it.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    /** Launches the review flow of the given handle on the activity; completes when it ends. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
