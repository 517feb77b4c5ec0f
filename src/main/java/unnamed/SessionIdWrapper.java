/*
 * Wraps the platform LogSessionId so it can be passed around as a value; equality and hashing
 * delegate to the wrapped id.
 */
package unnamed;

import android.media.metrics.LogSessionId;

/**
 * Holds the platform's log session id (API 31 and above); DEFAULT holds the "no session" id.
 */
public final class SessionIdWrapper {
    /**
     * Created when the class initializes, so loading this class refers to LogSessionId even when
     * DEFAULT is never read.
     */
    public static final SessionIdWrapper DEFAULT = new SessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId logSessionId;

    public SessionIdWrapper(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so comparing with null returns false.
        return other instanceof SessionIdWrapper && logSessionId.equals(((SessionIdWrapper) other).logSessionId);
    }

    @Override
    public int hashCode() {
        return logSessionId.hashCode();
    }
}
