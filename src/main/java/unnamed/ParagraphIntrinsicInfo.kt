package unnamed

/**
 * Holds paragraph intrinsics together with the range of text that was used to create them.
 */
data class ParagraphIntrinsicInfo(
  /**
   * Paragraph intrinsics to be cached
   *
   * @param intrinsics the paragraph intrinsics instance to be cached.
   */
  val intrinsics: TextIntrinsics,
  /**
   * the start index of the range of text that was used to create the intrinsics.
   *
   * @param startIndex the start index of the range of text
   */
  val startIndex: Int,
  /**
   * the end index of the range of text that was used to create the intrinsics.
   *
   * @param endIndex the end of the range of text
   */
  val endIndex: Int,
)
