/*
 * Adapts value into a two-argument composable lambda. Kind 0 may skip the group, and any other
 * kind always renders value through ComposeHelpers.renderContent.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ComposableWrapperLambda(
  val value: Function2<Any?, Any?, Any>,
  val mode: Int,
  val kind: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                p1 as UiComposer; p2 as Number
                if ((p2.toInt() and 0xb) == 2 && p1.isSkipping()) {
                    p1.skipToGroupEnd()
                } else {
                    // Passes mode shifted right nine and masked with 0xe, so a mode of 1024 yields
                    // 2.
                    ComposeHelpers.renderContent(value, p1, mode shr 9 and 0xe)
                }
                return Unit
            }
            else -> {
                p1 as UiComposer; p2 as Number
                ComposeHelpers.renderContent(value, p1, mode or 1)
                return Unit
            }
        }
    }
}
