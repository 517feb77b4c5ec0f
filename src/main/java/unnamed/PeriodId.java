/*
 * The queue tracker reads this uid to match a media period against a timeline and the player's
 * current period.
 */
package unnamed;

/**
 * Names a media period by the uid of its period.
 */
public interface PeriodId {
    Object getPeriodUid();
}
