package unnamed

/** What event data validation is asked to enforce: the characters that a key may not hold. */
class EventRequest(@JvmField val invalidCharacters: Set<Char>)
