/*
 * One call carries the list of items, the callback to continue with, and two untyped Function1
 * arguments.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Asks for access to the named items (name and access type pairs); the callback goes on once it is granted. */
public interface AccessRequester {
    void request(List items, AccessCallback callback, Function1 first, Function1 second);
}
