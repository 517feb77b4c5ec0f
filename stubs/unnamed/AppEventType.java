// Stand-in for the Facebook SDK's suggested-events class whose logging step runs under the crash shield (outside code, not
// rebuilt here): only its class is used, as the key of the shield's failed set.
package unnamed;

public final class AppEventType {
    private AppEventType() {
    }
}
