/*
 * Holds two shared LazyParser instances, each wrapping one function singleton.
 */
package unnamed;

public abstract class ParserHolders {

    public static final LazyParser primaryParser = new LazyParser(PrimaryFunction.INSTANCE);
    public static final LazyParser secondaryParser = new LazyParser(MaxFunction.MAX_FUNCTION);
}
