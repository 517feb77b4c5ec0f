/*
 * Adapts Math.min to a two-argument function. invoke unboxes both arguments as Numbers and returns
 * the smaller as an int, so (7, 3) gives 3; an argument that is not a Number throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PrimaryFunction extends FunctionAdapter implements Function2 {
    /**
     * A shared two-argument function reference to Math.min(int, int).
     */
    public static final PrimaryFunction INSTANCE = new PrimaryFunction(2, Math.class, "min", "min(II)I", 1);

    public PrimaryFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return Math.min(((Number) a).intValue(), ((Number) b).intValue());
    }
}
