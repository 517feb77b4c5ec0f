/*
 * Holds one account's configuration and the helpers passed in, plus a local profile that starts as
 * an empty JSONObject for each instance and is filled in later. executorThreadId is static and
 * volatile, so every instance and thread sees one shared value, and it is -1 until a task sets it.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import org.json.JSONObject;

/**
 * The messaging SDK's local data store of an account: the user's local profile, inflated from the
 * stored profile of its identity through the account's event storage, the crypt handler that its
 * stored values go through, and the id of the thread that last ran one of its tasks.
 */
public final class LocalProfileStore {
    public static volatile long executorThreadId = -1L;

    public final CleverTapInstanceConfig config;
    public final FrequencyCapManager capManager;
    public final IdentityProvider identityProvider;
    public final JsonValidators validators;
    public final JSONObject localProfile = new JSONObject();

    public LocalProfileStore(CleverTapInstanceConfig config, FrequencyCapManager capManager, IdentityProvider identityProvider, JsonValidators validators) {
        this.config = config;
        this.capManager = capManager;
        this.identityProvider = identityProvider;
        this.validators = validators;
    }
}
