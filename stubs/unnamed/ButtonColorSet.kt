// Stands in for Compose Material's DefaultButtonColors: a button's background and content colours, enabled and disabled.
package unnamed

class ButtonColorSet(
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val disabledBackgroundColor: Long,
    @JvmField val disabledContentColor: Long,
)
