/*
 * Holds a shared initializer that makes a fresh empty LinkedHashMap on each call, so users of it
 * never share a map.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Shared lambda instances. DEFAULT_INITIALIZER makes the depth-sorted set's lazy map of the
 * nodes' original depths: a new empty map each time it runs.
 */
public final class LambdaInstances {
    public static final Function0<Object> DEFAULT_INITIALIZER = LinkedHashMap::new;

    private LambdaInstances() {
    }
}
