package unnamed;

/**
 * One call of the HTTP client: the request that it sent.
 */
public final class ClientCall {
    public final ClientRequest request;

    public ClientCall(ClientRequest request) {
        this.request = request;
    }

    public ClientRequest request() {
        return request;
    }
}
