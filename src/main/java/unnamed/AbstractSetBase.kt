package unnamed

/**
 * Base of the read-only set views: the size comes from size (getSize), and changes are refused.
 * The argument is the compiled constructor's marker and is not kept.
 */
abstract class AbstractSetBase<E>(marker: Int) : AbstractSet<E>()
