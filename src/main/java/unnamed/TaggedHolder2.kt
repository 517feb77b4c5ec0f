/*
 * Adapts one object to many callback and helper roles: a constructor records an integer kind and a
 * delegate, and each method casts delegate to the single type it works on, so a method only works
 * on an instance built with a matching delegate. The largest part parses EBML block and element
 * payloads into an MkvReader, whose blockState field carries a block through the header, lace-size
 * and sample-writing stages. Image memory-cache lookup and key building are linked by the
 * coil#transformation_size extra, which newCacheKey writes and getCachedValue compares against the
 * requested size. The remaining methods forward ad, reward, push-token, cancel and audio-sink
 * events, store two timestamps in shared preferences, report child view bounds and turn raw
 * pointer samples into changes that remember each pointer's last down state.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import coil.memory.MemoryCache
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.Pair
import kotlin.text.Charsets

class TaggedHolder2 : OnCompleteListener<Any?>, ChildBoundsCallback, ValueProvider, AdLoadListener, CancelHandler,
    OnUserEarnedRewardListener, EbmlElementHandler, AudioSinkErrorListener {

    /**
     * Chooses what the first constructor builds as delegate and which branch get() and onAdLoaded
     * take; the other constructors either take it as given or set it to a fixed value (6, 11 or
     * 22).
     */
    @JvmField
    val kind: Int

    /**
     * The one backing object shared by every method; each method casts it to its own expected
     * type, so it must match the constructor that was used.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Kinds 5, 17, 18 and 19 get dedicated delegates; every other kind falls through to a
     * ByteScanner of 10.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> delegate = androidx.compose.runtime.d.g(null)
            // API level 28 and above gets the platform-specific implementation; older devices get
            // the compat one built with 15.
            17 -> delegate = if (Build.VERSION.SDK_INT >= 28) {
                PlatformImplV28()
            } else {
                PlatformImplCompat(15)
            }
            18 -> delegate = FlagCollector(0)
            19 -> delegate = LongSparseMap(null)
            else -> delegate = ByteScanner(10)
        }
    }

    /**
     * Wraps an already-built delegate; the caller must pass one whose type matches the methods it
     * will call for this kind.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Keeps the loader as delegate, which getCachedValue and newCacheKey cast to LoaderCore; the
     * handler argument is not stored.
     */
    constructor(loader: LoaderCore, handler: RequestHandler) {
        kind = 11
        delegate = loader
    }

    /**
     * Sets only the kind; delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The UUID becomes the delegate; index and bytes are not stored.
     */
    constructor(id: UUID, index: Int, bytes: ByteArray) {
        kind = 22
        delegate = id
    }

    /**
     * Wraps the stream in a UTF-8 LineReader, the delegate type recycleBuffer expects.
     */
    constructor(stream: InputStream) {
        kind = 6
        delegate = LineReader(stream, Charsets.UTF_8)
    }

    /**
     * Returns the reader's backing byte array to the shared BufferPool so a later reader can reuse
     * it instead of allocating.
     */
    fun recycleBuffer() {
        val reader = delegate as LineReader
        val pool = BufferPool.shared
        val bytes = reader.buffer.array()
        // The pool is shared, so the size check and the add happen under its lock; otherwise two
        // recyclers could both pass the check and push the pool past its limit.
        synchronized(pool) {
            val pooled = pool.pooledBytes
            // An array is dropped, not pooled, once adding it would reach MAX_POOL_BYTES; for
            // example with 8192 pooled bytes and an 8192-byte array, it is kept only if 16384 is
            // below the limit.
            if ((bytes.size + pooled) < PoolLimits.MAX_POOL_BYTES) {
                pool.pooledBytes = pooled + (bytes.size / 2)
                pool.buffers.addLast(bytes)
            }
        }
    }

    /**
     * Consumes contentSize bytes of a binary element with the given id from input. Ids 161 and 163
     * go through a per-block state machine stored on the reader: blockState 0 means nothing is
     * read, 1 means the track number is known, 2 means lace sizes, time and flags are computed.
     * The other ids copy raw bytes into the current track or seek state, and any id not listed
     * throws MediaParseException.
     */
    @Throws(MediaParseException::class)
    fun readBlock(id: Int, contentSize: Int, input: ExtractorSource) {
        val reader = delegate as MkvReader
        val varintDecoder = reader.varintReader
        val tracks: SparseArray<*> = reader.tracks
        val seekIdBuffer = reader.seekEntryIdBytes
        val scratch = reader.blockScratch
        // Each stage is gated by blockState, so the track number and the block header are each
        // read only when the state is at their stage, and later stages read what earlier ones
        // saved on the reader.
        if (id == 161 || id == 163) {
            if (reader.blockState == 0) {
                // Reads the track number varint; lastLength records how many bytes it took, and
                // every later size calculation subtracts that from contentSize.
                reader.blockTrackNumber = varintDecoder.readUnsignedVarint(input, false, true, 8).toInt()
                reader.blockTrackNumberLength = varintDecoder.lastLength
                // Clears any block duration left from the previous block; id 155 in
                // readIntegerElement sets a new one.
                reader.blockDurationUs = -9223372036854775807L
                reader.blockState = 1
                scratch.reset(0)
            }
            // A block for a track that was never declared is skipped whole and the state reset, so
            // the next block starts cleanly.
            val track = tracks.get(reader.blockTrackNumber) as TrackInfo?
            if (track == null) {
                input.skipFully(contentSize - reader.blockTrackNumberLength)
                reader.blockState = 0
                return
            }
            // Requires the track to have an output; a track without one throws a
            // NullPointerException here.
            track.output!!
            if (reader.blockState == 1) {
                // readScratch fills scratch up to 3 bytes: bytes 0 and 1 hold the relative
                // timecode and byte 2 the flags used for lacing and keyframe detection.
                reader.readScratch(input, 3)
                // Lacing mode is bits 1 and 2 of the flags byte; for example flags 0x06 give 3 and
                // 0x02 give 1.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    // No lacing: a single sample fills the block
                    reader.blockSampleCount = 1
                    // Reuses the reader's size array across blocks and allocates only when it is
                    // missing or too small.
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(1)
                    } else if (sizes.size < 1) {
                        sizes = IntArray(Math.max(sizes.size * 2, 1))
                    }
                    reader.blockSampleSizes = sizes
                    // The single sample is everything after the track number and the 3 header
                    // bytes; contentSize 100 with a 1-byte track number gives 96.
                    sizes[0] = contentSize - reader.blockTrackNumberLength - 3
                } else {
                    // A fourth header byte holds the lace count minus one, so 0x02 means 3
                    // samples.
                    reader.readScratch(input, 4)
                    val sampleCount = (scratch.data[3].toInt() and 0xff) + 1
                    reader.blockSampleCount = sampleCount
                    var sizes = reader.blockSampleSizes
                    if (sizes == null) {
                        sizes = IntArray(sampleCount)
                    } else if (sizes.size < sampleCount) {
                        // Grows to at least double the old length so repeated small increases do
                        // not reallocate each block; the old contents are not copied because every
                        // needed slot is rewritten below.
                        sizes = IntArray(Math.max(sizes.size * 2, sampleCount))
                    }
                    reader.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing
                            var sampleIndex = 0
                            // headerSize counts scratch bytes consumed so far, starting after the
                            // 4 header bytes; totalSize sums the coded lace sizes so the last one
                            // can be derived.
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            var sampleSizes = reader.blockSampleSizes
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                sampleSizes = reader.blockSampleSizes
                                // Only the first count-1 sizes are coded; the loop stops before
                                // the last one, which is computed from the remainder.
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                // Each size is a run of bytes that are added up, where a byte of
                                // 255 means the size continues; bytes 255 then 10 give 265.
                                while (true) {
                                    val nextHeader = headerSize + 1
                                    reader.readScratch(input, nextHeader)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xff
                                    reader.blockSampleSizes[sampleIndex] += byteValue
                                    val laceSize = reader.blockSampleSizes[sampleIndex]
                                    if (byteValue != 255) {
                                        totalSize += laceSize
                                        sampleIndex++
                                        headerSize = nextHeader
                                        break
                                    }
                                    headerSize = nextHeader
                                }
                            }
                            // The last sample takes what is left; with contentSize 600, a 1-byte
                            // track number, headerSize 7 after lace bytes 255, 10, 20 and
                            // totalSize 285, it gets 307.
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        } else {
                            if (lacing != 3) {
                                throw MediaParseException.malformed("Unexpected lacing value: $lacing", null)
                            }
                            // EBML lacing: sizes after the first are signed differences
                            var sampleIndex = 0
                            var totalSize = 0
                            var headerSize = 4
                            var lastIndex = 0
                            var sampleSizes = reader.blockSampleSizes
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1
                                sampleSizes = reader.blockSampleSizes
                                if (sampleIndex >= lastIndex) {
                                    break
                                }
                                sampleSizes[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                reader.readScratch(input, readPosition)
                                // A zero first byte has no leading one bit, so the varint length
                                // cannot be determined.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw MediaParseException.malformed("No valid varint length mask found", null)
                                }
                                var maskIndex = 0
                                var nextHeader = 0
                                var laceValue = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        laceValue = 0L
                                        nextHeader = readPosition
                                        break
                                    }
                                    // The position of the first set bit from the top gives the
                                    // varint length: mask 0x80 means 1 byte, 0x40 means 2, and so
                                    // on.
                                    val mask = 1 shl (7 - maskIndex)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    nextHeader = readPosition + maskIndex
                                    reader.readScratch(input, nextHeader)
                                    // Clears the length marker bit and then appends the following
                                    // maskIndex bytes in big-endian order.
                                    laceValue = (mask.inv() and (scratch.data[headerSize].toInt() and 0xff)).toLong()
                                    while (readPosition < nextHeader) {
                                        laceValue = (laceValue shl 8) or (scratch.data[readPosition].toInt() and 0xff).toLong()
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7n-1)-1 for an n-byte varint; a single byte
                                        // 0x81 gives 1 - 63 = -62.
                                        laceValue -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Rejects values that would not fit in an Int before the narrowing
                                // conversion below.
                                if (laceValue < -2147483648L || laceValue > 2147483647L) {
                                    throw MediaParseException.malformed("EBML lacing sample size out of range.", null)
                                }
                                var laceSize = laceValue.toInt()
                                val currentSizes = reader.blockSampleSizes
                                if (sampleIndex != 0) {
                                    // Turns the difference into an absolute size; a first size of
                                    // 500 followed by -62 gives 438.
                                    laceSize += currentSizes[sampleIndex - 1]
                                }
                                currentSizes[sampleIndex] = laceSize
                                totalSize += laceSize
                                sampleIndex++
                                headerSize = nextHeader
                            }
                            // As with Xiph lacing, the last sample gets the bytes left after the
                            // track number, the header and all coded sizes.
                            sampleSizes[lastIndex] = contentSize - reader.blockTrackNumberLength - headerSize - totalSize
                        }
                    } else {
                        // Fixed-size lacing
                        val laceSize = contentSize - reader.blockTrackNumberLength - 4
                        val count = reader.blockSampleCount
                        // Every sample gets an equal share by integer division; 300 payload bytes
                        // across 3 samples give 100 each.
                        Arrays.fill(sizes, 0, count, laceSize / count)
                    }
                }
                val data = scratch.data
                // Byte 0 is not masked, so its sign carries into the 16-bit relative timecode;
                // bytes 0xFF, 0xF6 give -10.
                val high = data[0].toInt() shl 8
                val relativeTimecode = (data[1].toInt() and 0xff) or high
                val clusterTimeUs = reader.clusterTimecodeUs
                // Block time is the relative timecode scaled by the current timecode scale plus
                // the cluster time set by id 231.
                reader.blockTimeUs = reader.scaleTimecodeToUs(relativeTimecode.toLong()) + clusterTimeUs
                // Flag 1 is used when the track type is 2, or when the block is id 163 with the
                // top bit of the flags byte set; every other case gets 0.
                reader.blockFlags = if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                reader.blockState = 2
                reader.blockSampleIndex = 0
            }
            // For id 163 each sample is written and committed straight away, offset from the block
            // time by index * defaultSampleDurationNs / 1000; index 2 with 20,000,000 ns adds
            // 40,000 us.
            if (id == 163) {
                while (true) {
                    val index = reader.blockSampleIndex
                    if (index >= reader.blockSampleCount) {
                        break
                    }
                    val written = reader.writeSampleData(input, track, reader.blockSampleSizes[index], false)
                    val timeUs = reader.blockTimeUs
                    reader.commitSampleToOutput(
                        track,
                        reader.blockSampleIndex * track.defaultSampleDurationNs / 1000 + timeUs,
                        reader.blockFlags,
                        written,
                        0
                    )
                    reader.blockSampleIndex++
                }
                // Returns to state 0 so the next block reads a fresh header.
                reader.blockState = 0
                return
            }
            // For the other block id, samples are written but not committed here; each size slot
            // is replaced with the byte count writeSampleData returns and blockState stays 2,
            // which the id 165 branch below relies on.
            while (true) {
                val index = reader.blockSampleIndex
                if (index >= reader.blockSampleCount) {
                    return
                }
                val sizes = reader.blockSampleSizes
                sizes[index] = reader.writeSampleData(input, track, sizes[index], true)
                reader.blockSampleIndex++
            }
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw MediaParseException.malformed("Unexpected id: $id", null)
                                }
                                reader.assertInTrackEntry(id)
                                // The array is attached to the track before being filled, so the
                                // track holds it even if the read throws partway.
                                val projectionData = ByteArray(contentSize)
                                reader.currentTrack.projectionData = projectionData
                                input.readFully(projectionData, 0, contentSize)
                                return
                            }
                            reader.assertInTrackEntry(id)
                            val codecPrivate = ByteArray(contentSize)
                            reader.currentTrack.codecPrivate = codecPrivate
                            input.readFully(codecPrivate, 0, contentSize)
                            return
                        }
                        // The buffer is zeroed and the id bytes read right-aligned into 4 bytes,
                        // so a short id becomes a big-endian unsigned int; bytes 0x12, 0x34 give
                        // 0x1234.
                        Arrays.fill(seekIdBuffer.data, 0.toByte())
                        input.readFully(seekIdBuffer.data, 4 - contentSize, contentSize)
                        seekIdBuffer.setPosition(0)
                        reader.seekEntryId = seekIdBuffer.readUnsignedInt().toInt()
                        return
                    }
                    // The key id bytes become the track's crypto data with fixed mode 1 and zeros
                    // for the two trailing arguments.
                    val keyId = ByteArray(contentSize)
                    input.readFully(keyId, 0, contentSize)
                    reader.assertInTrackEntry(id)
                    reader.currentTrack.cryptoData = CryptoSettings(1, keyId, 0, 0)
                    return
                }
                reader.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                reader.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(strippedBytes, 0, contentSize)
                return
            }
            reader.assertInTrackEntry(id)
            val current = reader.currentTrack
            // blockAddIdType is set by id 16871 in readIntegerElement, so that element has to be
            // seen before this one for the bytes to be kept.
            val addIdType = current.blockAddIdType
            // Only 'dvvC' and 'dvcC' block addition types carry data that is kept
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skipFully(contentSize)
                return
            }
            val configBytes = ByteArray(contentSize)
            current.dolbyVisionConfigBytes = configBytes
            input.readFully(configBytes, 0, contentSize)
            return
        }
        // Additional block data is handled only while a block's sizes are known (state 2); in any
        // other state this branch returns without reading input.
        if (reader.blockState == 2) {
            val track = tracks.get(reader.blockTrackNumber) as TrackInfo
            // The additional id comes from id 238 in readIntegerElement; only value 4 on a V_VP9
            // track is kept, and every other case is skipped.
            val additionalId = reader.blockAdditionalId
            val additionalData = reader.blockAdditionalData
            if (additionalId == 4 && "V_VP9" == track.codecId) {
                additionalData.reset(contentSize)
                input.readFully(additionalData.data, 0, contentSize)
                return
            }
            input.skipFully(contentSize)
            return
        }
    }

    /**
     * Applies one unsigned-integer element value to the reader. Track fields are written only
     * after assertInTrackEntry, cue values after assertInCues, and timing values are converted
     * with scaleTimecodeToUs, which uses whatever timecodeScale id 2807729 set before. Version,
     * algorithm and encoding ids only check the value and throw MediaParseException when it is not
     * the single accepted one; ids not listed are ignored.
     */
    @Throws(MediaParseException::class)
    fun readIntegerElement(id: Int, value: Long) {
        val reader = delegate as MkvReader
        if (id != 20529) {
            if (id != 20530) {
                when (id) {
                    131 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.type = value.toInt()
                    }
                    136 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.flagDefault = value == 1L
                    }
                    // Stored in microseconds so it is in the same unit as blockTimeUs computed in
                    // readBlock.
                    155 -> reader.blockDurationUs = reader.scaleTimecodeToUs(value)
                    159 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.channelCount = value.toInt()
                    }
                    176 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.width = value.toInt()
                    }
                    179 -> {
                        reader.assertInCues(id)
                        // Cue times are collected in order and paired by position with the cluster
                        // positions from id 241.
                        reader.cueTimesUs.add(reader.scaleTimecodeToUs(value))
                    }
                    186 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.height = value.toInt()
                    }
                    215 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.number = value.toInt()
                    }
                    231 -> reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value)
                    238 -> reader.blockAdditionalId = value.toInt()
                    // Only the first cluster position per cue point is recorded; the flag then
                    // makes later positions be ignored until it is cleared.
                    241 -> if (!reader.seenClusterPositionForCuePoint) {
                        reader.assertInCues(id)
                        reader.cueClusterPositions.add(value)
                        reader.seenClusterPositionForCuePoint = true
                    }
                    251 -> reader.blockHasReferenceBlock = true
                    16871 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.blockAddIdType = value.toInt()
                    }
                    16980 -> if (value != 3L) {
                        throw MediaParseException.malformed("ContentCompAlgo $value not supported", null)
                    }
                    // Unlike the other version checks, two values are accepted here: 1 and 2.
                    17029 -> if (value < 1L || value > 2L) {
                        throw MediaParseException.malformed("DocTypeReadVersion $value not supported", null)
                    }
                    17143 -> if (value != 1L) {
                        throw MediaParseException.malformed("EBMLReadVersion $value not supported", null)
                    }
                    18401 -> if (value != 5L) {
                        throw MediaParseException.malformed("ContentEncAlgo $value not supported", null)
                    }
                    18408 -> if (value != 1L) {
                        throw MediaParseException.malformed("AESSettingsCipherMode $value not supported", null)
                    }
                    // Turns a position relative to the segment content into an absolute one; 59
                    // with segmentContentPosition 4096 gives 4155.
                    21420 -> reader.seekEntryPosition = value + reader.segmentContentPosition
                    21432 -> {
                        val mode = value.toInt()
                        reader.assertInTrackEntry(id)
                        // Maps the file's stereo mode to the internal code: 0 to 0, 1 to 2, 3 to
                        // 1, 15 to 3; any other value leaves the track's earlier setting.
                        when (mode) {
                            0 -> reader.currentTrack.stereoMode = 0
                            1 -> reader.currentTrack.stereoMode = 2
                            3 -> reader.currentTrack.stereoMode = 1
                            15 -> reader.currentTrack.stereoMode = 3
                        }
                    }
                    21680 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.displayWidth = value.toInt()
                    }
                    21682 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.displayUnit = value.toInt()
                    }
                    21690 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.displayHeight = value.toInt()
                    }
                    21930 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.flagForced = value == 1L
                    }
                    21938 -> {
                        reader.assertInTrackEntry(id)
                        val current = reader.currentTrack
                        current.hasColorInfo = true
                        current.bitsPerChannel = value.toInt()
                    }
                    21998 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.maxBlockAdditionId = value.toInt()
                    }
                    22186 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.codecDelayNs = value
                    }
                    22203 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.seekPreRollNs = value
                    }
                    25188 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.audioBitDepth = value.toInt()
                    }
                    30114 -> reader.discardPaddingNs = value
                    30321 -> {
                        reader.assertInTrackEntry(id)
                        // Values 0 to 3 are copied as they are; anything else leaves the
                        // projection type unchanged.
                        when (value.toInt()) {
                            0 -> reader.currentTrack.projectionType = 0
                            1 -> reader.currentTrack.projectionType = 1
                            2 -> reader.currentTrack.projectionType = 2
                            3 -> reader.currentTrack.projectionType = 3
                        }
                    }
                    2352003 -> {
                        reader.assertInTrackEntry(id)
                        reader.currentTrack.defaultSampleDurationNs = value.toInt()
                    }
                    2807729 -> reader.timecodeScale = value
                    else -> when (id) {
                        21945 -> {
                            reader.assertInTrackEntry(id)
                            when (value.toInt()) {
                                // The two range codes are swapped between file and internal form;
                                // other values are ignored.
                                1 -> reader.currentTrack.colorRange = 2
                                2 -> reader.currentTrack.colorRange = 1
                            }
                        }
                        21946 -> {
                            reader.assertInTrackEntry(id)
                            // -1 means no mapping exists for the value, so the track keeps its
                            // previous transfer.
                            val transfer = ColorMapping.transferFromIso(value.toInt())
                            if (transfer != -1) {
                                reader.currentTrack.colorTransfer = transfer
                            }
                        }
                        21947 -> {
                            reader.assertInTrackEntry(id)
                            // hasColorInfo is set even when the colour space value has no mapping.
                            reader.currentTrack.hasColorInfo = true
                            val colorSpace = ColorMapping.colorSpaceFromIso(value.toInt())
                            if (colorSpace != -1) {
                                reader.currentTrack.colorSpace = colorSpace
                            }
                        }
                        21948 -> {
                            reader.assertInTrackEntry(id)
                            reader.currentTrack.maxContentLuminance = value.toInt()
                        }
                        21949 -> {
                            reader.assertInTrackEntry(id)
                            reader.currentTrack.maxFrameAverageLuminance = value.toInt()
                        }
                    }
                }
            } else if (value != 1L) {
                // Only scope 1 is accepted.
                throw MediaParseException.malformed("ContentEncodingScope $value not supported", null)
            }
        } else if (value != 0L) {
            // Only order 0 is accepted.
            throw MediaParseException.malformed("ContentEncodingOrder $value not supported", null)
        }
    }

    /**
     * Logs the error and then, when the dispatcher has a handler, posts a DispatchTask with code 3
     * to it, so listeners are told on the handler's thread; with no handler the error is only
     * logged.
     */
    fun reportSinkError(e: Exception) {
        LogUtil.warn("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (delegate as AudioRendererImpl).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, e, 3))
        }
    }

    /**
     * The reward item is not inspected; the callback is told only that a reward was earned.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val callback = (delegate as RewardedAdHolder).callback
        callback.onUserEarnedReward()
    }

    /**
     * On success the string result is logged and passed to the listener, but only when it is
     * non-empty; on failure the exception is logged through the config.
     */
    override fun onComplete(task: Task<Any?>) {
        var s: String? = null
        val fetcher = delegate as TokenFetcher
        if (!task.isSuccessful()) {
            val config = fetcher.config as CleverTapInstanceConfig
            val error = task.getException()
            config.g("FCMFCM token using googleservices.json failed", error)
            val failedHandler = fetcher.listener as TokenHandler
            if (!TextUtils.isEmpty(null)) {
                failedHandler.onToken(null)
                return
            }
        } else {
            // A null result leaves s null, which is logged as "null" and not forwarded.
            if (task.getResult() != null) {
                s = task.getResult() as String
            }
            val config = fetcher.config as CleverTapInstanceConfig
            config.f("PushProvider", "FCMFCM token using googleservices.json - $s")
            val tokenHandler = fetcher.listener as TokenHandler
            if (!TextUtils.isEmpty(s)) {
                tokenHandler.onToken(s)
            }
        }
    }

    /**
     * Stores the value under "comms_j:" plus the config's b field in the "IJ" preferences;
     * storeCommsTimeI differs only in its "comms_i:" prefix, so the two values for one config
     * never overwrite each other.
     */
    fun storeCommsTimeJ(context: Context, value: Long) {
        val s = "comms_j:${(delegate as CleverTapInstanceConfig).b}"
        val edit: SharedPreferences.Editor = PrefsUtil.getPreferences(context, "IJ").edit().putLong(s, value)
        PrefsUtil.persist(edit)
    }

    fun storeCommsTimeI(context: Context, value: Long) {
        val s = "comms_i:${(delegate as CleverTapInstanceConfig).b}"
        val edit: SharedPreferences.Editor = PrefsUtil.getPreferences(context, "IJ").edit().putLong(s, value)
        PrefsUtil.persist(edit)
    }

    /**
     * Adds the flag only when enabled is true; false leaves the collector unchanged, so it does
     * not remove a flag added earlier.
     */
    fun applyFlag(flag: Int, enabled: Boolean) {
        val flags = delegate as FlagCollector
        if (enabled) {
            flags.add(flag)
        }
    }

    /**
     * Start edge including decoration and margin: top 100 with a decoration inset of 8 and a top
     * margin of 4 gives 88.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as DecoratedLayoutParams
        return view.getTop() - (view.getLayoutParams() as DecoratedLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    /**
     * Converts the PropertyHolder to a map, passes map.isEmpty() to Guards.require, and pairs the
     * map with a newly created RequestOptions.
     */
    fun buildConfig(): RequestConfig {
        val map = (delegate as PropertyHolder).toMap()
        val options = RequestOptions()
        val config = RequestConfig()
        Guards.require(map.isEmpty())
        config.properties = map
        config.options = options
        return config
    }

    override fun getChildCount(): Int {
        return (delegate as androidx.recyclerview.widget.l).E()
    }

    /**
     * Completes the edit and reads the entry back inside the cache's monitor, so no other code
     * synchronized on the cache runs between the commit and the read; returns null when the cache
     * has no snapshot for the key.
     */
    fun commitAndGetSnapshot(): SnapshotWrapper? {
        val editor = delegate as CacheEditor
        val cache = editor.cache as DiskCache
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        if (snapshot != null) {
            return SnapshotWrapper(snapshot)
        }
        return null
    }

    /**
     * An IOException from the emitter is swallowed, and whatever reached the writer by then is
     * returned.
     */
    fun toJson(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as JsonConfig
            val emitter = JsonEmitter(writer, config.format, config.indent, config.htmlSafe, config.serializeNulls)
            emitter.write(value)
            emitter.finish()
            emitter.out.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Kind 28 builds a database helper for the events database at the current schema version;
     * every other kind wraps the store from its source.
     */
    override fun get(): Any {
        when (kind) {
            28 -> {
                val context = (delegate as ContextSource).get() as Context
                val schemaVersion: Int = Integer.valueOf(EventsDbHelper.schemaVersion)
                return EventsDbHelper(context, "com.google.android.datatransport.events", schemaVersion)
            }
            else -> {
                val store = (delegate as StoreSource).get() as EventStore
                return EventStoreWrapper(store)
            }
        }
    }

    /**
     * Looks the key up first in the strong cache and then in the weak cache, and returns the hit
     * only if its bitmap suits this request. It returns null when memory reads are disabled, there
     * is no memory store, both caches miss, or the size and hardware checks fail.
     */
    fun getCachedValue(request: LoadRequest, key: MemoryCache.Key, size: TargetSize, scale: ScaleMode): CacheValue? {
        if (request.memoryPolicy.readEnabled) {
            val store = (delegate as LoaderCore).memoryCache.value as MemoryStore?
            var value: CacheValue?
            if (store != null) {
                value = store.strongCache.get(key)
                if (value == null) {
                    val weakCache = store.weakCache
                    // The weak cache's map is read under its own lock; the first entry whose
                    // bitmap has not been collected wins.
                    value = synchronized(weakCache) {
                        val entries = (weakCache.cache as LinkedHashMap<*, *>).get(key) as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            var i = 0
                            var found: CacheValue? = null
                            while (true) {
                                if (i >= count) {
                                    found = null
                                    break
                                }
                                val entry = entries.get(i) as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                found = if (bitmap != null) {
                                    CacheValue(bitmap, entry.extras)
                                } else {
                                    null
                                }
                                if (found != null) {
                                    break
                                }
                                i++
                            }
                            // Periodically drop entries whose bitmaps were collected
                            if (weakCache.opsSinceCleanup++ >= 10) {
                                weakCache.cleanUp()
                            }
                            found
                        } else {
                            null
                        }
                    }
                }
            } else {
                value = null
            }
            if (value != null) {
                val bitmap = value.bitmap
                val config = bitmap.getConfig()
                var valid = false
                run check@{
                    // A hardware bitmap is returned only if the request allows one; a bitmap with
                    // no config is treated as ARGB_8888.
                    if (!ConfigChecks.isHardware(config ?: Bitmap.Config.ARGB_8888) || request.hardwareAllowed) {
                        val sampledFlag = value.extras.get("coil#is_sampled")
                        val sampled: Boolean? = if (sampledFlag is Boolean) {
                            sampledFlag
                        } else {
                            null
                        }
                        val isSampled = sampled ?: false
                        // A request for the original size accepts only a bitmap that was not
                        // sampled down.
                        if (size == TargetSize.ORIGINAL) {
                            valid = !isSampled
                        } else {
                            val transformationSize = key.extras.get("coil#transformation_size")
                            // If the key records a transformation size, newCacheKey stored it, and
                            // it must equal the requested size string exactly.
                            if (transformationSize != null) {
                                valid = transformationSize == size.toString()
                            } else {
                                val width = bitmap.getWidth()
                                val height = bitmap.getHeight()
                                val widthDimension = size.width
                                // A non-pixel dimension counts as Int.MAX_VALUE, which the exact
                                // check below treats as unbounded.
                                val targetWidth = if (widthDimension is PixelDimension) {
                                    widthDimension.px
                                } else {
                                    Int.MAX_VALUE
                                }
                                val heightDimension = size.height
                                val targetHeight = if (heightDimension is PixelDimension) {
                                    heightDimension.px
                                } else {
                                    Int.MAX_VALUE
                                }
                                val multiplier = DecodeMath.sizeMultiplier(width, height, targetWidth, targetHeight, scale)
                                val inexact = RequestFlags.allowInexactSize(request)
                                // With inexact sizes allowed, the multiplier is capped at 1 and
                                // one dimension within a pixel is enough; if sizeMultiplier gives
                                // 0.5 for a 200-wide bitmap and a target width of 100, 200 * 0.5
                                // matches.
                                if (inexact) {
                                    val clamped = if (multiplier > 1.0) {
                                        1.0
                                    } else {
                                        multiplier
                                    }
                                    if (Math.abs(targetWidth - width * clamped) <= 1.0 || Math.abs(targetHeight - clamped * height) <= 1.0) {
                                        valid = true
                                        return@check
                                    }
                                } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE || Math.abs(targetWidth - width) <= 1)
                                    && (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE
                                            || Math.abs(targetHeight - height) <= 1)
                                ) {
                                    valid = true
                                    return@check
                                }
                                // Fallback when neither check matched: valid when the multiplier
                                // is exactly 1 or inexact sizes are allowed, but never when the
                                // bitmap was sampled and would have to be scaled up.
                                valid = (multiplier == 1.0 || inexact) && (!(multiplier > 1.0) || !isSampled)
                            }
                        }
                    } else {
                        valid = false
                    }
                }
                if (valid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key from the first keyer whose registered class accepts the data's
     * runtime class and which returns a non-null string; with no such keyer there is no key and
     * the result is null. With no transforms and no parameters the key has empty extras; otherwise
     * the extras include the transformation size that getCachedValue checks.
     */
    fun newCacheKey(request: LoadRequest, data: Any, options: KeyOptions, events: LoadEvents): MemoryCache.Key? {
        val transforms = request.transforms
        val keyers = (delegate as LoaderCore).components.keyers
        val count = (keyers as Collection<*>).size
        var i = 0
        var cacheKey: String? = null
        while (true) {
            if (i >= count) {
                cacheKey = null
                break
            }
            val pair = keyers.get(i) as Pair<*, *>
            val keyer = pair.component1() as CacheKeyer
            // isAssignableFrom lets a keyer registered for a supertype handle subclass instances,
            // and a null result moves on to the next keyer.
            if ((pair.component2() as Class<*>).isAssignableFrom(data.javaClass)) {
                cacheKey = keyer.key(data, options)
                if (cacheKey != null) {
                    break
                }
            }
            i++
        }
        if (cacheKey == null) {
            return null
        }
        val entryMap = request.parameters.entryMap
        val map: Map<String, String>
        // Empty parameters use the shared empty map, which the plain-key check below relies on.
        if (entryMap.isEmpty()) {
            map = MapUtils.emptyMap()
        } else {
            map = LinkedHashMap<String, String>()
            val iterator = entryMap.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                Faults.fail()
                return null
            }
        }
        if (transforms.isEmpty() && map.isEmpty()) {
            return MemoryCache.Key(cacheKey, MapUtils.emptyMap())
        }
        val keyExtras = MapUtils.toMutableMap(map)
        val transformList = transforms as Collection<*>
        if (!transformList.isEmpty()) {
            if (transformList.size > 0) {
                transforms.get(0)
                Faults.fail()
                return null
            }
            // Recording the target size here is what lets getCachedValue compare sizes exactly for
            // transformed results.
            keyExtras.put("coil#transformation_size", options.size.toString())
        }
        return MemoryCache.Key(cacheKey, keyExtras)
    }

    override fun getParentEnd(): Int {
        val layoutManager = delegate as androidx.recyclerview.widget.l
        return layoutManager.o - layoutManager.B()
    }

    override fun getChildAt(index: Int): View {
        return (delegate as androidx.recyclerview.widget.l).u(index)
    }

    /**
     * End edge including decoration and margin: bottom 200 with a decoration inset of 8 and a
     * bottom margin of 4 gives 212.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.getLayoutParams() as DecoratedLayoutParams
        return view.getBottom() + (view.getLayoutParams() as DecoratedLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    /**
     * Whatever the kind, the loaded ad is recorded in the registry under its request's ad unit id.
     */
    override fun onAdLoaded() {
        when (kind) {
            25 -> {
                val loadState = delegate as AdLoadState
                (loadState.registry as AdRegistry).loadedAds.put((loadState.request as AdRequestKey).adUnitId, loadState.ad as LoadedAd)
                return
            }
            else -> {
                val loadState = delegate as AdLoadState
                (loadState.registry as AdRegistry).loadedAds.put((loadState.request as AdRequestKey).adUnitId, loadState.ad as LoadedAd)
                return
            }
        }
    }

    /**
     * Cancels the pending work held as delegate.
     */
    override fun onCancel() {
        (delegate as PendingWork).cancel()
    }

    /**
     * Turns one raw event into pointer changes, pairing each sample with that pointer's previous
     * state from the delegate map. A pointer seen for the first time uses its current time and
     * position as previous values and counts as previously up. After each change is built, a
     * pointer that is down is saved as the new previous state and one that is up is removed from
     * the map, so its next down starts fresh.
     */
    fun produce(event: RawPointerEvent, mapper: PositionMapper): PointerEventBatch {
        val previous = delegate as LongSparseMap
        val changes = LongSparseMap((event.changes as List<*>).size)
        val samples = event.changes as List<*>
        val count = samples.size
        for (i in 0 until count) {
            val sample = samples.get(i) as PointerSample
            val id = sample.id
            val last = previous.lookup(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (last == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                // The previous position is stored in screen coordinates and converted with the
                // current mapper, so it is in the same local coordinates as this event.
                previousPosition = mapper.screenToLocal(last.screenPosition)
            }
            val changeId = sample.id
            changes.store(
                changeId,
                PointerChange(
                    changeId,
                    sample.uptime,
                    sample.position,
                    sample.down,
                    sample.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    sample.type,
                    sample.historical,
                    sample.scrollDelta,
                    sample.originalPosition
                )
            )
            val down = sample.down
            if (down) {
                // The snapshot keeps the screen position, not the local one, for the conversion
                // above on the next event.
                previous.store(id, PointerSnapshot(sample.uptime, sample.screenPosition, down))
            } else {
                // Pointer went up: mark its slot as deleted
                val index = ArraySearch.binarySearch(previous.keys, previous.size, id)
                // Deletion marks the slot with the DELETED sentinel instead of shifting the
                // arrays; a slot already marked is left alone, so garbage is set only when a live
                // entry is removed.
                if (index >= 0) {
                    val values = previous.values
                    val current = values[index]
                    val deleted = SparseSentinels.DELETED
                    if (current !== deleted) {
                        values[index] = deleted
                        previous.garbage = true
                    }
                }
            }
        }
        // The batch keeps the original event next to the derived changes.
        return PointerEventBatch(changes, event)
    }

    companion object {
        @JvmStatic
        fun buildMemoryResult(chain: ChainState?, request: LoadRequest, key: MemoryCache.Key, value: CacheValue): LoadSuccess {
            val bitmap = value.bitmap
            val resources: Resources = request.context.getResources()
            val drawable = BitmapDrawable(resources, bitmap)
            val source = SourceKind.MEMORY_CACHE
            val extras = value.extras
            val diskKeyValue = extras.get("coil#disk_cache_key")
            val isString = diskKeyValue is String
            var sampled: Boolean? = null
            val diskCacheKey = if (isString) diskKeyValue as String else null
            val sampledValue = extras.get("coil#is_sampled")
            if (sampledValue is Boolean) {
                sampled = sampledValue
            }
            val isSampled = sampled ?: false
            val configs = BitmapConfigs.valid
            val placeholderCached = chain != null && chain.placeholderCached
            return LoadSuccess(drawable, request, source, key, diskCacheKey, isSampled, placeholderCached)
        }
    }
}
