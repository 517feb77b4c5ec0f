// Stands in for the CleverTap SDK's product config controller (outside code, not served): only the
// members this project reads, the account's config and the default values that setDefaults fills.
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.HashMap;

public class ProductConfigState {
    public final CleverTapInstanceConfig config;
    /** The default values by key, as text. */
    public final HashMap<String, String> defaults = new HashMap<>();

    public ProductConfigState(CleverTapInstanceConfig config) {
        this.config = config;
    }
}
