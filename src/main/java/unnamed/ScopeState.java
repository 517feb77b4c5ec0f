/*
 * ScopeLifecycle compares by ordinal, so a new state's position here sets its rank.
 */
package unnamed;

/**
 * The states of a scope's lifecycle, in order.
 */
public enum ScopeState {
    INACTIVE,
    ACTIVE
}
