/*
 * Static reporting only; the private constructor keeps instances from being made.
 */
package unnamed;

import com.facebook.GraphResponse;
import com.facebook.r;

/**
 * Ends video uploads: tells an upload's callback how it ended.
 */
public final class VideoUploader {
    private VideoUploader() {
    }

    /**
     * An error goes to the callback's onError; else a canceled upload is reported as canceled,
     * and any other ends with the video id as its result.
     */
    public static void reportResult(VideoUploadSession session, r error, GraphResponse response, String videoId) {
        // With no callback, nothing is reported at all, whatever the outcome.
        if (session.callback == null) {
            return;
        }
        // An error wins over cancellation: a canceled upload that also failed reports onError. The
        // response is not read.
        if (error != null) {
            session.callback.onError(error);
        } else if (session.isCanceled) {
            session.callback.onCancel();
        } else {
            session.callback.onSuccess(videoId);
        }
    }
}
