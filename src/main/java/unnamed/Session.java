package unnamed;

/** A DRM session that a session manager hands out. */
public interface Session {
}
