package unnamed;

/**
 * The request attribute whose presence the response check reports.
 */
public final class MotionImageAttributes {
    public static final HttpAttributes KEY = new HttpAttributes("MotionImageAttributes", null);

    private MotionImageAttributes() {
    }
}
