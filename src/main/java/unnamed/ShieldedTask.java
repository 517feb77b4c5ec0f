/*
 * One no-argument, no-result method, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * A task that runs under the crash shield: once it has crashed, it is skipped.
 */
public interface ShieldedTask {
    void execute();
}
