/*
 * Has no members, and its private constructor keeps it from being instantiated outside itself.
 */
package unnamed;

/**
 * The purchase query step of the billing logger; the crash guard keys its crashes by this class.
 */
public final class BillingQueryTask {
    private BillingQueryTask() {
    }
}
