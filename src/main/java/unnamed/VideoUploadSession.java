package unnamed;

import com.facebook.AccessToken;

/**
 * One chunked video upload as its steps read it: the token it is sent with, the target whose
 * videos it is posted to, and whether it was canceled.
 */
public final class VideoUploadSession {
    public final AccessToken accessToken;
    public final String targetId;
    public volatile boolean isCanceled;

    public VideoUploadSession(AccessToken accessToken, String targetId) {
        this.accessToken = accessToken;
        this.targetId = targetId;
    }
}
