/*
 * A stateless singleton: a is its one instance, and the private constructor allows no others.
 */
package unnamed;

/**
 * The component that the resource holder's provider role gives (a); nothing describes it further.
 */
public final class SessionTimeSource {
    public static final SessionTimeSource a = new SessionTimeSource();

    private SessionTimeSource() {
    }
}
