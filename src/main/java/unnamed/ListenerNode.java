/*
 * NONE is the one shared instance, created when the class loads, and it is compared by identity.
 */
package unnamed;

/**
 * One listener of a FastPathFuture, in its stack of listeners. NONE marks a stack that was taken
 * to run, so no listener is added to it after that.
 */
public final class ListenerNode {
    public static final ListenerNode NONE = new ListenerNode();
}
