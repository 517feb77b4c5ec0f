/*
 * Wraps a DelegateValue and makes toString return the delegate's own string.
 */
package unnamed;

public final class DelegatingHolder {
    public final DelegateValue delegate;

    public DelegatingHolder(DelegateValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString(){
        return delegate.toString();
    }
}
