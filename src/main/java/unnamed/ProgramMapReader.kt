package unnamed

/**
 * The payload reader of one program map table, on its pid, for its stream parser.
 */
class ProgramMapReader(@JvmField val parser: TsStreamParser, @JvmField val pid: Int)
