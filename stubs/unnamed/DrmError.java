// Stand-in for the media player library's DRM session error (the player core is not served): only the type is named.
package unnamed;

public class DrmError extends Exception {
}
