package unnamed;

/**
 * The animation spec of one float component.
 */
public interface ItemHolder {
}
