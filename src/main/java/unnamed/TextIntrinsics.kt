package unnamed

/**
 * Intrinsic measurements of a paragraph's text, as cached by ParagraphIntrinsicInfo.
 */
interface TextIntrinsics
