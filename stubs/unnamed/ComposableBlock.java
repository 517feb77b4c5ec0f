// Stands in for Compose's ComposableLambda: a composable lambda object that can be called with any number of
// arguments; it hands them to the lambda it wraps when that takes as many, else does nothing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.FunctionBase;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
        Function6<Object, Object, Object, Object, Object, Object, Object>,
        Function7<Object, Object, Object, Object, Object, Object, Object, Object>,
        Function8<Object, Object, Object, Object, Object, Object, Object, Object, Object>,
        Function9<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
        Function10<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object>,
        Function11<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object> {
    /** A composable body that takes its arguments as they come, in any number. */
    public interface Body {
        Object compose(Object[] args);
    }

    public final int key;
    public final Object lambda;

    public ComposableBlock(int key, Object lambda) {
        this.key = key;
        this.lambda = lambda;
    }

    /** Compose's composableLambdaInstance: tracked says whether the composer follows its reads (here it composes once). */
    public ComposableBlock(int key, Object lambda, boolean tracked) {
        this(key, lambda);
    }

    // Compose's ComposableLambdaImpl opens a restart group under key, tracks the read and sets the
    // changed bits before it calls its block, but this hands the arguments on as they are and
    // opens no group.
    public Object call(Object... args) {
        if (lambda instanceof Body) {
            return ((Body) lambda).compose(args);
        }
        // A lambda of another arity, or eight or more arguments, gives Unit here, where Compose
        // casts the block to the arity it is called with and throws on a mismatch.
        if (lambda instanceof FunctionBase && ((FunctionBase) lambda).getArity() != args.length) {
            return Unit.INSTANCE;
        }
        switch (args.length) {
            case 2: if (lambda instanceof Function2) return ((Function2) lambda).invoke(args[0], args[1]); break;
            case 3: if (lambda instanceof Function3) return ((Function3) lambda).invoke(args[0], args[1], args[2]); break;
            case 4: if (lambda instanceof Function4) return ((Function4) lambda).invoke(args[0], args[1], args[2], args[3]); break;
            case 5: if (lambda instanceof Function5) return ((Function5) lambda).invoke(args[0], args[1], args[2], args[3], args[4]); break;
            case 6: if (lambda instanceof Function6) return ((Function6) lambda).invoke(args[0], args[1], args[2], args[3], args[4], args[5]); break;
            case 7: if (lambda instanceof Function7) return ((Function7) lambda).invoke(args[0], args[1], args[2], args[3], args[4], args[5], args[6]); break;
            default: break;
        }
        return Unit.INSTANCE;
    }

    @Override public Object invoke(Object a, Object b) { return call(a, b); }
    @Override public Object invoke(Object a, Object b, Object c) { return call(a, b, c); }
    @Override public Object invoke(Object a, Object b, Object c, Object d) { return call(a, b, c, d); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e) { return call(a, b, c, d, e); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f) { return call(a, b, c, d, e, f); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f, Object g) { return call(a, b, c, d, e, f, g); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) { return call(a, b, c, d, e, f, g, h); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i) { return call(a, b, c, d, e, f, g, h, i); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j) { return call(a, b, c, d, e, f, g, h, i, j); }
    @Override public Object invoke(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j, Object k) { return call(a, b, c, d, e, f, g, h, i, j, k); }
}
