/*
 * Each owner creates its own lifecycle, which starts INACTIVE and is never replaced.
 */
package unnamed;

/**
 * What a scope is installed on: the owner of the lifecycle that the scope's actions wait on.
 */
public final class ScopeOwner {
    public final ScopeLifecycle lifecycle = new ScopeLifecycle();
}
