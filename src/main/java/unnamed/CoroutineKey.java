/*
 * Holds an id but does not override equals, so two keys with the same id are still different keys.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The key of a coroutine context element; the id tells the keys apart.
 */
public final class CoroutineKey implements CoroutineContext.Key {
    public final int id;

    public CoroutineKey(int id) {
        this.id = id;
    }
}
