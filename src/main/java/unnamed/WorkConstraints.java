/*
 * One flag, false by default, so there is no idle wait unless it is set.
 */
package unnamed;

/**
 * The device conditions a work request waits for.
 */
public final class WorkConstraints {
    public boolean requiresDeviceIdle;
}
