/*
 * Per-client state for plugins: each client gets its own fresh attributes and scope owner, and
 * keeps the config it was built with.
 */
package unnamed;

/**
 * The HTTP client as its plugins see it: its attributes (the installed plugins among them), its
 * configuration and the owner of the scopes that plugin bodies run in.
 */
public final class Client {
    public final Attributes attributes = new Attributes();
    public final HttpClientConfig config;
    public final ScopeOwner owner = new ScopeOwner();

    public Client(HttpClientConfig config) {
        this.config = config;
    }
}
