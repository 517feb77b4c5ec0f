package unnamed

/**
 * Names a media period: the uid of its period and the sequence number of its window.
 */
class MediaPeriodKey(@JvmField val periodUid: Any?, @JvmField val sequenceNumber: Long) {
    /** The same key for the period under another uid. */
    fun withPeriodUid(uid: Any?): MediaPeriodKey = MediaPeriodKey(uid, sequenceNumber)
}
