package unnamed;

/**
 * A response of the HTTP client: the call that it answers.
 */
public final class CallContext {
    public final ClientCall call;

    public CallContext(ClientCall call) {
        this.call = call;
    }

    public ClientCall call() {
        return call;
    }
}
