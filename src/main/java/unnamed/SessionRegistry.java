/*
 * A static holder for one shared, unsynchronized ArrayList; the private constructor keeps the
 * class itself from being instantiated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The open sessions. Code that walks or changes the list locks on this class.
 */
public final class SessionRegistry {
    public static final List<SessionEntry> sessions = new ArrayList<>();

    private SessionRegistry() {
    }
}
