/*
 * Caches one logger per name in a concurrent map. computeIfAbsent keeps whichever logger is stored
 * first, even when calls race. Each logger returns its own name, and a null name throws.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one logger a name: the same name always gives the same logger.
 */
public final class LoggerRegistry {
    private static final ConcurrentHashMap<String, NamedLogger> LOGGERS = new ConcurrentHashMap<>();

    private LoggerRegistry() {
    }

    public static NamedLogger getLogger(String name) {
        return LOGGERS.computeIfAbsent(name, key -> () -> key);
    }
}
