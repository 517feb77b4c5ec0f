/*
 * Base Runnable for one step of a video upload through the Graph API. run asks the subclass for
 * request parameters and sends them to "<targetId>/videos" on the session's access token. The
 * response is then routed to onSuccess, or to onError, or to a delayed retry for error codes the
 * subclass marks as retryable. A canceled session, or any exception while building or sending, is
 * reported through postError, which posts to the main handler instead of calling back directly.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookGraphResponseException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.io.IOException;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VideoUploadTask implements Runnable {
    public final int attempt;
    /**
     * Holds the last response, so it is only meaningful after uploadChunk has run.
     */
    public GraphResponse response;
    public final VideoUploadSession session;

    public VideoUploadTask(VideoUploadSession session, int attempt) {
        this.session = session;
        this.attempt = attempt;
    }

    public abstract Bundle buildParams() throws IOException;

    public abstract Set getRetryErrorCodes();

    public abstract void onError(FacebookException error);

    public abstract void onProgress(int i);

    public abstract void onSuccess(JSONObject jSONObject) throws JSONException;

    public final void uploadChunk(Bundle bundle) {
        AccessToken accessToken = this.session.accessToken;
        Locale locale = Locale.ROOT;
        this.response = new GraphRequest(accessToken, StringUtil.concat(this.session.targetId, "/videos"), bundle, null).c();
        // A null response, or a response with neither an error nor a JSON body, is treated as an
        // unexpected server error.
        if (this.response == null) {
            onError(new FacebookException("Unexpected error in server response"));
            return;
        }
        FacebookRequestError facebookRequestError = this.response.d;
        JSONObject jSONObject = this.response.b;
        int i;
        int pow;
        if (facebookRequestError != null) {
            i = facebookRequestError.d;
            // Only attempts 0 and 1 can retry, and from attempt 2 onward every error goes to
            // onError. The retry schedules a DispatchRunnable on the main handler and returns
            // without reporting anything.
            if (this.attempt < 2 && getRetryErrorCodes().contains(i)) {
                // retry with a growing delay: 5s, then 15s
                pow = ((int) Math.pow(3.0, (double) this.attempt)) * 5000;
                MainHandlerProvider.getHandler().postDelayed(new DispatchRunnable(this, 23), (long) pow);
                return;
            }
            GraphResponse graphResponse = this.response;
            onError(new FacebookGraphResponseException(graphResponse, "Video upload failed"));
        } else if (jSONObject != null) {
            try {
                onSuccess(jSONObject);
            } catch (JSONException e) {
                // A JSONException thrown by onSuccess is wrapped and sent through postError rather
                // than to onError on this thread.
                postError(new FacebookException("Unexpected error in server response", (Throwable) e), null);
            }
        } else {
            onError(new FacebookException("Unexpected error in server response"));
        }
    }

    @Override
    public final void run() {
        if (!InstrumentationRegistry.crashingObjects.contains(this)) {
            try {
                if (!this.session.isCanceled) {
                    try {
                        // A FacebookException from buildParams or uploadChunk is posted unchanged.
                        // Any other Exception is wrapped as "Video upload failed".
                        uploadChunk(buildParams());
                    } catch (FacebookException e) {
                        postError(e, null);
                    } catch (Exception e2) {
                        postError(new FacebookException("Video upload failed", (Throwable) e2), null);
                    }
                } else {
                    // A canceled session posts a null error and a null message instead of sending
                    // a request.
                    postError(null, null);
                }
            } catch (Throwable th) {
                InstrumentationRegistry.handleThrowable(this, th);
            }
        }
    }

    public final void postError(FacebookException error, String message) {
        // Always hands the error and message to the main handler inside a DispatchRunnable5 tagged
        // 10.
        MainHandlerProvider.getHandler().post(new DispatchRunnable5(this, error, message, 10));
    }
}
