package unnamed;

/**
 * The layout info of a view holder that an item animation starts from or ends at.
 */
public class HolderInfo {
}
