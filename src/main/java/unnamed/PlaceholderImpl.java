/*
 * Empty final implementation of Placeholder that declares no members.
 */
package unnamed;

public final class PlaceholderImpl implements Placeholder {}
