package unnamed

/**
 * An item that is found by its key; KeyedValue is the one with the key.
 */
interface KeyedItem
