/*
 * Contract for objects that expose a DelegateFunction through a single getter.
 */
package unnamed;

public interface FunctionDelegateProvider {
    DelegateFunction getFunctionDelegate();
}
