/*
 * Constant names mirror Kotlin's thread-safety modes, since LazyFactory converts between them by
 * name.
 */
package unnamed;

/**
 * How a lazy value guards its first computation: under a lock, by letting racing threads compute
 * and keeping the first published value, or not at all.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
