/*
 * Runs one of three suspending jobs, chosen by the constructor that was used: downloading a URL
 * into a file, reading the IconClickThrough and IconClickTracking children of the parser's current
 * XML element, or sending a request body in up to five attempts. Each constructor packs its
 * arguments into the shared source, param, sink and payload slots and fixes kind. invoke switches
 * on kind, and each job casts the slots back to the types its constructor stored. The download
 * returns MediaFetchSuccess, a MediaFetchFailure value or the mapper's result, or throws
 * MediaFetchTimeoutException. The other two jobs return Unit, and the XML job writes its results
 * into the caller's reference and list.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.facebook.appevents.o
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.publisher.ErrorReporting
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.XmlParsing
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.NonPersistentTransport
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.ChannelCopying
import unnamed.FileChannels
import unnamed.RequestOptions
import unnamed.ResponseBodies
import unnamed.ResponseDescriptions

/**
 * The slot meanings depend on kind. For kind 0, source is the owner, param the URL and sink the
 * target file. For kind 1, source is the parser, param the click-through reference and sink the
 * tracking list. For kind 2, see the request constructor.
 */
class MediaFetchCoroutine private constructor(
    private val kind: Int,
    private val source: Any?,
    private val param: Serializable?,
    private val sink: Any?,
    private val payload: Any?,
) {
    /**
     * Stores the body in source, the URL in param, the options in sink and the transport in
     * payload.
     */
    constructor(transport: NonPersistentTransport, url: String, body: ByteArray, options: RequestOptions) :
        this(2, body, url, options, transport)

    constructor(owner: com.facebook.login.i, url: String, target: File) :
        this(0, owner, url, target, null)

    /**
     * When invoked, the parser must be at document start, at END_DOCUMENT or on a START_TAG,
     * otherwise the job throws.
     */
    constructor(parser: XmlPullParser, clickThrough: Ref.ObjectRef<String?>, clickTrackings: ArrayList<String>) :
        this(1, parser, clickThrough, clickTrackings, null)

    /**
     * Any kind other than 0 or 1 runs the request job. The scope is used only by the XML job, for
     * its cancellation check.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> fetchLegacyFile()
            1 -> iterateIconTags(scope)
            else -> sendNonPersistentRequest()
        }
    }

    private suspend fun fetchLegacyFile(): Any? {
        val target = sink as File
        val sourceUrl = param as String
        val owner = source as com.facebook.login.i
        // Set once the response status was accepted and the body is being saved to disk.
        var requestCompleted = false
        try {
            MolocoLogger.info("LegacyMediaDownloader", "Fetching asset from network: ".plus(sourceUrl))
            // Waits up to 5000 ms for connectivity. A false result returns NO_NETWORK before the
            // target file is touched.
            val ok = (owner.b_3 as ConnectivityService).awaitConnection(5000L)
            if (!ok) return MediaFetchFailure.NO_NETWORK
            // A file from an earlier run is removed first, so it is never treated as the new
            // download.
            if (target.exists()) {
                MolocoLogger.info("LegacyMediaDownloader", "Deleting existing file and re-downloading it")
                target.delete()
            }
            val response = com.facebook.login.i.g(owner, sourceUrl)
            val statusCode = response.status().code
            // Only 4xx and 5xx codes are rejected. Any other code, such as 200 or 304, goes on to
            // copy the body.
            if (statusCode in 400..499) {
                MolocoLogger.error(
                    "LegacyMediaDownloader",
                    "Failed to fetch media from url: $sourceUrl, status: ${response.status()}"
                )
                return MediaFetchFailure.HTTP_CLIENT_ERROR
            } else if (statusCode in 500..599) {
                MolocoLogger.error(
                    "LegacyMediaDownloader",
                    "Failed to fetch media from url: $sourceUrl, status: ${response.status()}"
                )
                return MediaFetchFailure.HTTP_SERVER_ERROR
            }
            // The flag is set before the copy starts, so a timeout during the body transfer is
            // reported as HTTP_REQUEST_COMPLETE_TIMEOUT.
            requestCompleted = true
            val bytesCopied = ChannelCopying.copyTo(
                ResponseBodies.readChannel(response),
                FileChannels.openWriteChannel(target)
            )
            MolocoLogger.info(
                "LegacyMediaDownloader",
                "Downloaded full response: ${ResponseDescriptions.describe(response)} and saved to disk: $bytesCopied bytes, file size: ${target.length()}"
            )
            return MediaFetchSuccess(target)
        } catch (e: TimeoutCancellationException) {
            ErrorReporting.reportError(
                owner.c as ErrorReporter,
                if (requestCompleted) "HTTP_REQUEST_COMPLETE_TIMEOUT" else "HTTP_REQUEST_NOT_COMPLETE_TIMEOUT"
            )
            if (requestCompleted) {
                MolocoLogger.error(
                    "LegacyMediaDownloader",
                    "Timeout occurred after request had completed: ".plus(sourceUrl)
                )
            } else {
                MolocoLogger.error(
                    "LegacyMediaDownloader",
                    "Timeout occurred when still waiting for request to complete: ".plus(sourceUrl)
                )
            }
            throw MediaFetchTimeoutException()
        } catch (e: Exception) {
            MolocoLogger.error("LegacyMediaDownloader", "Failed to fetch media from url: ".plus(sourceUrl), e)
            return MediaFetchErrorMapper.fromException(e)
        }
    }

    private suspend fun iterateIconTags(scope: CoroutineScope): Any? {
        val parser = source as XmlPullParser
        scope.ensureActive()
        // Starting from document start, the parser moves to the root tag, which then becomes the
        // element whose children are read.
        if (XmlParsing.isAtDocumentStart(parser)) parser.nextTag()
        if (parser.eventType == XmlPullParser.END_DOCUMENT) return Unit
        if (parser.eventType != XmlPullParser.START_TAG)
            throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
        // Example: if the element sits at depth 3, a child IconClickThrough at depth 4 has offset
        // 1 and is read. Grandchildren at offset 2 or more match no branch and are skipped.
        val tagDepth = parser.depth
        while (parser.depth >= tagDepth) {
            when (parser.depth - tagDepth) {
                0 -> when (parser.eventType) {
                    XmlPullParser.START_TAG -> {}
                    XmlPullParser.TEXT -> if (!parser.text.isNullOrBlank()) parser.text.toString().trim()
                    // The element's own closing tag ends the loop. The depth check also stops it
                    // if the parser leaves the element.
                    XmlPullParser.END_TAG -> break
                }
                // A later IconClickThrough overwrites an earlier one. Each IconClickTracking with
                // non-null text is appended.
                1 -> if (parser.eventType == XmlPullParser.START_TAG) when (parser.name) {
                    "IconClickThrough" -> (param as Ref.ObjectRef<String?>).element = XmlParsing.readText(parser)
                    "IconClickTracking" -> XmlParsing.readText(parser)?.let { value -> (sink as ArrayList<String>).add(value) }
                }
            }
            parser.next()
        }
        return Unit
    }

    private suspend fun sendNonPersistentRequest(): Any? {
        val transport = payload as NonPersistentTransport
        // Makes up to five attempts and stops at the first success. After each failure it waits 10
        // s, including after the fifth, so up to 50 s of delay in total. Returns Unit whether or
        // not an attempt succeeded.
        for (retries in 0 until 5) {
            val networkAvailable = NonPersistentTransport.isNetworkAvailable(o.e(null))
            MolocoLogger.info(
                "NonPersistentRequest",
                "Network available: $networkAvailable for non persistent request"
            )
            // Short-circuit evaluation means the send runs only when the network is reported
            // available. A skipped send still counts as an attempt.
            if (networkAvailable && com.facebook.appevents.h.g(transport.httpClient, param as String, source as ByteArray, sink as RequestOptions, null)) {
                break
            }
            delay(10_000L)
        }
        return Unit
    }
}
