package unnamed;

/**
 * The type of the objects that handle a gesture; its implementations carry what they need.
 */
public interface GestureHandler {
}
