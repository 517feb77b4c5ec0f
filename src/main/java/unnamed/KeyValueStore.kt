package unnamed

/**
 * The store that the in-app step keeps its values in, under keys that start with "inApp:".
 */
class KeyValueStore
