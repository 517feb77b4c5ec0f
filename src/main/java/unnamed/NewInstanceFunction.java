/*
 * Zero-argument function that returns a new CharsetPreference on each invoke; the shared instance
 * describes itself to FunctionAdapter as the no-argument constructor "<init>" with signature
 * "<init>()V".
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NewInstanceFunction extends FunctionAdapter implements Function0 {
    public static final NewInstanceFunction instance = new NewInstanceFunction(0, CharsetPreference.class, "<init>", "<init>()V", 0);

    public NewInstanceFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new CharsetPreference();
    }
}
