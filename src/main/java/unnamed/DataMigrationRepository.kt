package unnamed

import com.google.android.exoplayer2.text.webvtt.WebvttDecoder

/**
 * One class serves several roles, selected by kind. Kind 14 holds the default request properties
 * of an HTTP data source: the headers set on each of its requests. The crash reporter's settings
 * fetch takes its request from request. Kind 27 parses WebVTT subtitles through the media library's
 * WebVTT decoder. As a video renderer's event dispatcher it posts the renderer's events on handler
 * to listener (a RendererEventListener); with no handler nothing is posted.
 */
class DataMigrationRepository(@JvmField val kind: Int) : BufferedEncoder {
    @JvmField
    var requestProperties: MutableMap<String, String>? = null

    @JvmField
    var request: Any? = null

    @JvmField
    var handler: Any? = null

    @JvmField
    var listener: Any? = null

    init {
        when (kind) {
            14 -> requestProperties = HashMap()
        }
    }

    /** Kind 27 parses WebVTT subtitles through the media library's WebVTT decoder; other kinds parse none. */
    override fun encodeInto(data: ByteArray, offset: Int, length: Int, procedure: EncodingFormat, sink: BlockSink) {
        if (kind != 27) throw UnsupportedOperationException("Kind $kind parses no subtitles")
        SubtitleDecoding.decodeInto(WebvttDecoder(), data, offset, length, sink)
    }
}
