/*
 * Passes all five arguments unchanged to Kotlin's FunctionReferenceImpl and adds nothing of its
 * own, leaving flags uninterpreted.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Base of the function references: the arity, owner, name and signature of the referenced function.
 */
public class FunctionAdapter extends FunctionReferenceImpl {
    public FunctionAdapter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
