/*
 * Holds the fixed inputs of one upload, plus a cancel flag that other threads may set while the
 * steps run.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.o;

/**
 * One chunked video upload as its steps read it: the token it is sent with, the target whose
 * videos it is posted to, whether it was canceled, and the callback that hears how it ended.
 */
public final class VideoUploadSession {
    public final AccessToken accessToken;
    public final String targetId;
    public final o callback;
    /**
     * Volatile, so a cancel set on one thread is seen by steps that read the flag on another.
     */
    public volatile boolean isCanceled;

    public VideoUploadSession(AccessToken accessToken, String targetId, o callback) {
        this.accessToken = accessToken;
        this.targetId = targetId;
        this.callback = callback;
    }
}
