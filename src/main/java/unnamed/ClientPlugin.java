/*
 * The plugin contract: prepare turns the configure block into the plugin's state, install then
 * attaches that state to a client, and getKey names the plugin.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A plugin of the HTTP client: the key it is installed under, the step that makes its state from
 * the configuration block registered for it, and the step that installs that state on a client.
 */
public interface ClientPlugin {
    HttpAttributes getKey();

    Object prepare(Function1 configure);

    void install(Object plugin, Client client);
}
