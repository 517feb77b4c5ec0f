package unnamed

/** One int that a loop and the code after it share. */
class IntBox(@JvmField var value: Int)
