/*
 * Any kind other than 1 returns the list unchanged. Kind 1 gives a subList view of the input, not
 * a copy.
 */
package unnamed

/**
 * A list computation picked by kind. Kind 1: a URL's path segments without the empty segment
 * that a leading or a trailing '/' leaves.
 */
class ListFunction(private val kind: Int, private val list: List<String>) : Function0<List<String>> {
    override fun invoke(): List<String> = when (kind) {
        1 -> {
            if (list.isEmpty()) {
                emptyList()
            } else {
                // For ["", "a", "b", ""], start is 1 and end is 3, which gives [a, b]. A lone [""]
                // keeps start at 0 but end drops to 0, so the result is empty.
                val start = if (list.first().isEmpty() && list.size > 1) 1 else 0
                val end = if (list.last().isEmpty()) list.lastIndex else list.lastIndex + 1
                if (start >= end) emptyList() else list.subList(start, end)
            }
        }
        else -> list
    }
}
