/*
 * A record of one child source; uid and windowOffset are fixed at construction, while the
 * periodIds list starts empty and can change.
 */
package unnamed

/**
 * One child of a composite media source: its uid, the index of its first window among the
 * composite's windows, and the keys of its periods that are in use.
 */
class ChildSourceHolder(@JvmField val uid: Any, @JvmField val windowOffset: Int) {
    @JvmField
    val periodIds = ArrayList<MediaPeriodKey>()
}
