/*
 * Holds one shared HttpAttributes key as a constant; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

/**
 * The request attribute whose presence the response check reports; nothing in the project gives
 * its name, so it is named after the class.
 */
public final class MotionImageAttributes {
    public static final HttpAttributes KEY = new HttpAttributes("MotionImageAttributes", null);

    private MotionImageAttributes() {
    }
}
