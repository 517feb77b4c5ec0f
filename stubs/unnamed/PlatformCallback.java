// Stand-in for the Vungle SDK's callback that its platform helper's posted step is given (outside code, not served), which the
// project only passes on.
package unnamed;

public interface PlatformCallback {
}
