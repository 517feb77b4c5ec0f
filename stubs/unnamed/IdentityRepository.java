// Stands in for the CleverTap SDK's login info provider (outside code, not served): the GUIDs cached
// for identifiers, keyed "<key>_<identifier>" as the SDK keys them; a device with none cached is
// anonymous. Kept in memory here.
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.HashMap;
import java.util.Map;

public class IdentityRepository {
    public final Object config;
    public final Map<String, String> cachedGuids = new HashMap<>();

    public IdentityRepository(CleverTapInstanceConfig config) {
        this.config = config;
    }

    /** The GUID cached for the identifier under the key, or null. */
    public String guidForIdentifier(String key, String identifier) {
        return cachedGuids.get(key + "_" + identifier);
    }

    /** How many GUIDs are cached. */
    public int identifierCount() {
        return cachedGuids.size();
    }
}
