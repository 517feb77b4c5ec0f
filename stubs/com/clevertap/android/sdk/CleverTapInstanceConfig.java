// Stands in for the CleverTap SDK's instance configuration (outside code, not served): the account id that tags the SDK's log lines, and the logger of the instance.
package com.clevertap.android.sdk;

public class CleverTapInstanceConfig implements unnamed.AccountConfig {
    /** The account id. */
    public final String b;
    /** The instance's logger. */
    public final unnamed.Logger2 logger = unnamed.Logger2.get();

    public CleverTapInstanceConfig(String accountId) {
        this.b = accountId;
    }

    /** The instance's logger, as the product config's success listener logs through it. */
    public unnamed.EventLogger getLogger() {
        return new unnamed.EventLogger();
    }

    /** The account id, under which the account's own stores are kept. */
    public String d() {
        return b;
    }

    @Override
    public String getAccountId() {
        return d();
    }

    /** A verbose line of the account's log under the tag. */
    public void f(String tag, String message) {
        logger.verbose(tag, message);
    }
}
