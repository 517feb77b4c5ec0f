/*
 * The static lookup hands the context and id to CleverTapInstance.forAccount and returns its
 * answer unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * A messaging SDK instance of one account, as a pushed payload names it by its account id.
 */
public interface AccountInstance {
    /** The instance of the account id, or null when there is none. */
    static AccountInstance fromAccountId(Context context, String accountId) {
        return CleverTapInstance.forAccount(context, accountId);
    }
}
