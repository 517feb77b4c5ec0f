// Stands in for Compose's multi-paragraph text as its paint step reads it: the list of paragraph
// infos (DrawList), each with its paragraph (DrawItem), and the paragraph's part (ParagraphDrawable)
// that draws itself with a brush, alpha, shadow, decoration and draw style and tells its height.
package unnamed

class DrawList(@JvmField val items: List<Any?>)

class DrawItem(@JvmField val drawable: ParagraphDrawable)

interface ParagraphDrawable {
    fun draw(canvas: DrawCanvas, brush: AnimationSpecs, alpha: Float, shadow: ShadowValue?, decoration: DecorationValue?, style: WorkCanceller?)

    /** The paragraph's height: how far down the next paragraph starts. */
    fun extent(): Float
}
