/*
 * merge boxes both ints, calls the stored function and reads the result back through Number, so
 * the function must return a number. For example, max on 3 and 7 gives 7.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A parser of aligned positions: where two positions are found for one line, its merge function
 * picks the one kept.
 */
public final class LazyParser {
    public final Function2<Object, Object, Object> merger;

    public LazyParser(Function2 merger) {
        this.merger = merger;
    }

    /** The position kept of the two. */
    public int merge(int first, int second) {
        return ((Number) merger.invoke(first, second)).intValue();
    }
}
