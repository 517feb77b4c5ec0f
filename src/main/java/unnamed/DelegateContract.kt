package unnamed

/**
 * Marks the delegates that the change list hands on with its operations.
 */
interface DelegateContract
