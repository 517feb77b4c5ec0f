package unnamed

/**
 * A size given to a layout element.
 */
class SizeSpec
