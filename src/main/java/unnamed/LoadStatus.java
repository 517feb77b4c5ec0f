/*
 * Right now the only status is IN_PROGRESS.
 */
package unnamed;

/**
 * How far the load of one item has come.
 */
public enum LoadStatus {
    IN_PROGRESS
}
