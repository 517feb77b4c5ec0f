/*
 * A checked exception: the message goes to Exception, while the code and its format arguments stay
 * as public final fields. Subclasses only name the domain.
 */
package unnamed;

/**
 * An ad error: its code, its message and the arguments the message was made from, in the domain
 * that a subclass names.
 */
public abstract class AdErrorBase extends Exception {
    public final Enum errorCode;
    public final Object[] args;

    public AdErrorBase(Enum errorCode, String message, Object[] args) {
        super(message);
        this.errorCode = errorCode;
        this.args = args;
    }

    public abstract String getDomain();
}
