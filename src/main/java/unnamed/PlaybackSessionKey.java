/*
 * Key pairing a session identifier string with an optional LogSessionId wrapper. The string-only
 * constructor is allowed only below platform level 31 and leaves sessionId null. The other
 * constructors set the wrapper, and every constructor gives the key its own new lock object.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class PlaybackSessionKey {
    public final String sessionIdentifier;
    public final SessionIdWrapper sessionId;
    public final Object lock;

    static {
        if (PlatformInfo.sdkInt < 31) {
            new PlaybackSessionKey("");
        } else {
            new PlaybackSessionKey(SessionIdWrapper.DEFAULT, "");
        }
    }

    public PlaybackSessionKey(String str) {
        // Throws from checkState on platform level 31 or higher.
        Assertions.checkState(PlatformInfo.sdkInt < 31);
        this.sessionIdentifier = str;
        this.sessionId = null;
        this.lock = new Object();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSessionKey)) {
            return false;
        }
        PlaybackSessionKey other = (PlaybackSessionKey) obj;
        // lock is a distinct Object per instance and Object compares by identity, so separately
        // built keys are never equal, even with equal strings and ids.
        return Objects.equals(this.sessionIdentifier, other.sessionIdentifier) && Objects.equals(this.sessionId, other.sessionId) && Objects.equals(this.lock, other.lock);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.sessionIdentifier, this.sessionId, this.lock);
    }

    public PlaybackSessionKey(LogSessionId logSessionId, String str) {
        this(new SessionIdWrapper(logSessionId), str);
    }

    public PlaybackSessionKey(SessionIdWrapper sessionIdWrapper, String str) {
        this.sessionId = sessionIdWrapper;
        this.sessionIdentifier = str;
        this.lock = new Object();
    }
}
