package unnamed

/**
 * A pid's reader of table sections, handing each section's payload to its payload reader.
 */
class SectionReader(@JvmField val payloadReader: Any)
