/*
 * Keeps plugin configurations in a LinkedHashMap, so iterating them gives the order in which keys
 * were first put.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The HTTP client's configuration: the configuration block registered for each plugin, by the
 * plugin's key.
 */
public final class HttpClientConfig {
    public final Map<HttpAttributes, Object> pluginConfigurations = new LinkedHashMap<>();
}
