/*
 * currentMap starts null until a scope's map is assigned.
 */
package unnamed;

/**
 * Observes the state reads of scopes: the map of the scope being observed now, changed under lock.
 */
public final class ScopeObserver {
    public final Object lock = new Object();
    public ObservedScopeMap currentMap;
}
