/*
 * An immutable pair of map references; both maps are kept exactly as given, not copied.
 */
package unnamed;

import java.util.Map;

/**
 * What a settings request sends: its query parameters and its headers.
 */
public final class SettingsParams {
    public final Map<String, String> query;
    public final Map<String, String> headers;

    public SettingsParams(Map<String, String> query, Map<String, String> headers) {
        this.query = query;
        this.headers = headers;
    }
}
