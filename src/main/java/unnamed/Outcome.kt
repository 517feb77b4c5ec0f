package unnamed

/**
 * A stored result: the value computed, or the CapturedFailure that computing it threw.
 */
class Outcome(@JvmField val value: Any?)
