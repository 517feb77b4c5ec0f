/*
 * Function2 that unboxes two Numbers to ints and returns the larger, boxed. MAX_FUNCTION is a
 * shared instance describing MathUtils.max with arity 2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MaxFunction extends FunctionAdapter implements Function2 {
    public static final MaxFunction MAX_FUNCTION = new MaxFunction(2, MathUtils.class, "max", "max(II)I", 1);

    public MaxFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // intValue truncates, so 3.7 and 3 both become 3 and the result is 3.
        int aInt = ((Number) a).intValue();
        int bInt = ((Number) b).intValue();
        return Math.max(aInt, bInt);
    }
}
