package unnamed;

/**
 * A request that the HTTP client sent: the attributes that it carries.
 */
public final class ClientRequest {
    public final Attributes attributes;

    public ClientRequest(Attributes attributes) {
        this.attributes = attributes;
    }

    public Attributes getAttributes() {
        return attributes;
    }
}
