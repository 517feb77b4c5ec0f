/*
 * Eager singleton whose static initializer then reads GlobalState.instance, so GlobalState
 * initializes together with this class.
 */
package unnamed;

public final class SingletonHolder2 {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();

    static {
        Object state = GlobalState.instance;
    }
}
