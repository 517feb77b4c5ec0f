package unnamed

/**
 * One command of path data ('M', 'l', 'z', ...) with its numeric arguments, as
 * MediaUtils.parsePathNodes splits it.
 */
class PathNode(
    @JvmField val type: Char,
    @JvmField val params: FloatArray?,
)
