/*
 * Bundles several unrelated behaviors behind one class, with an integer id fixed at construction
 * and five shared instances in the companion object. It trims repeated blocks out of stack traces
 * and packs six-bit character values into bytes for a symbol encoder driven by an EncoderState. It
 * also builds ProcessInfo records for processes that share the app's uid. It resolves a service
 * Intent in one of two packages and binds to it to deliver an event bundle, turning each outcome
 * into an integer status; both service methods return early when this instance is in
 * CrashShield.crashingObjects, and they pass any Throwable to it. Bitrates per type come from a
 * fixed table.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.os.RemoteException
import com.facebook.internal.t
import com.facebook.y
import java.util.concurrent.TimeUnit
import unnamed.InstrumentationRegistry as CrashShield

/**
 * The id is read only by toString in the code here; equality, state creation and decoding behave
 * the same for every id.
 */
class RuntimeUtils(@JvmField val id: Int) : StackTraceTrimmer, EqualityPolicy, StateFactory, ValueResolver, SymbolEncoder, ReleaseListener, ResetListener, PolicyMarker {
    override fun onRelease() = Unit

    /**
     * Invokes the holder's provider on every call, so nothing is cached here.
     */
    override fun decodeFrom(p1: ProviderHolder): Any? = p1.provider.invoke()

    /**
     * Walks the array once, keeping at most ten occurrences in a row of any repeated block; e.g.
     * A,B,A,B,A,B,C keeps all seven entries, because the block A,B appears only three times.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Records the index at which each element last began a scan step; only the first element
        // of a skipped block gets its index refreshed, so lookups of inner elements still see
        // older positions.
        val lastIndices = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        // Counts consecutive occurrences of the current repeated block, starting at 1 for the
        // first one; any non-repeat resets it.
        var repeatCount = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndices[element]
            var lastIndex = index
            var isRepeat = false
            if (previousIndex != null) {
                // The block since the previous occurrence repeats; copies stop once 10 in a row were seen
                val blockLength = index - previousIndex
                // A block that would run past the end of the array is never treated as a repeat.
                if (index + blockLength <= elements.size) {
                    var offset = 0
                    while (offset < blockLength && elements[previousIndex + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= blockLength) {
                        // Copies happen only while repeatCount is below 10, so the first
                        // occurrence plus nine copies survive; further repeats are dropped but
                        // still advance the scan.
                        if (repeatCount < 10) {
                            System.arraycopy(elements, index, trimmed, count, blockLength)
                            count += blockLength
                            repeatCount++
                        }
                        // Whether it was copied or dropped, the whole block is consumed, so the
                        // scan jumps past it.
                        lastIndex = blockLength - 1 + index
                        isRepeat = true
                    }
                }
            }
            if (!isRepeat) {
                trimmed[count] = elements[index]
                count++
                repeatCount = 1
            }
            lastIndices[element] = index
            index = lastIndex + 1
        }
        // When nothing was dropped, the original array instance is returned instead of the copy.
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        @Suppress("UNCHECKED_CAST")
        return if (count < elements.size) result as Array<StackTraceElement> else elements
    }

    /**
     * Compares with == whatever the id is.
     */
    override fun valuesEqual(p1: Any?, p2: Any?): Boolean = p1 == p2

    override fun onReset() = Unit

    /**
     * Maps characters 32..63 to themselves and 64..94 to 0..30, so each one fits in six bits;
     * every four buffered values become three characters through decodeChunk.
     */
    override fun encode(context: EncoderState) {
        val message = context.message
        val codewords = context.codewords as StringBuilder
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val ch = context.currentChar().code
            if (ch in 32..63) {
                buffer.append(ch.toChar())
            } else {
                // Any character outside 32..94 goes to EncodingUtils.illegalCharacter, and
                // encoding stops.
                if (ch < 64 || ch > 94) {
                    EncodingUtils.illegalCharacter(ch.toChar())
                    throw NullPointerException()
                }
                buffer.append((ch - 64).toChar())
            }
            // pos moves forward before the look-ahead, so the test starts at the next unread
            // character.
            context.pos++
            if (buffer.length < 4) {
                continue
            }
            codewords.append(decodeChunk(buffer))
            buffer.delete(0, 4)
            // Leave this mode when the look-ahead no longer picks mode 4
            if (EncodingUtils.lookAheadTest(message, context.pos, 4) != 4) {
                // newEncoding is set to 0 here, and the finally block below sets it to 0 again on
                // every exit.
                context.newEncoding = 0
                break
            }
        }
        var restInAscii = true
        // Value 31 goes after the leftover values, so count includes it; with 0 to 3 leftovers,
        // count is 1 to 4.
        buffer.append('\u001f')
        try {
            val count = buffer.length
            if (count == 0) {
                return
            }
            // Only the appended value is pending. If the rest of the message fits in the symbol
            // (grown by one codeword if needed) and at most two codewords of room remain, nothing
            // more is written.
            if (count == 1) {
                context.updateSymbolInfo(codewords.length)
                var available = (context.symbolInfo as SymbolInfoData).dataCapacity - codewords.length
                val remaining = message.length - context.skipAtEnd - context.pos
                if (remaining > available) {
                    context.updateSymbolInfo(codewords.length + 1)
                    available = (context.symbolInfo as SymbolInfoData).dataCapacity - codewords.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            // The loop above flushes at four values, which keeps count within the chunk size that
            // decodeChunk packs.
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            // restChars counts the real leftover characters, not the appended value.
            val restChars = count - 1
            val encoded = decodeChunk(buffer)
            // Leftovers can go back to another encoding only when the message is used up and at
            // most two of them remain.
            if (context.hasMoreCharacters() || restChars > 2) {
                restInAscii = false
            }
            if (restChars <= 2) {
                context.updateSymbolInfo(codewords.length + restChars)
                // If at least three codewords of room remain after reserving restChars, the symbol
                // is sized for the packed chunk instead, and the chunk is written in this mode.
                if ((context.symbolInfo as SymbolInfoData).dataCapacity - codewords.length >= 3) {
                    context.updateSymbolInfo(codewords.length + encoded!!.length)
                    restInAscii = false
                }
            }
            // Otherwise the chunk is discarded, symbolInfo is cleared and pos is moved back by
            // restChars, so those characters are encoded again; e.g. two leftovers move pos back
            // by 2.
            if (restInAscii) {
                context.symbolInfo = null
                context.pos -= restChars
            } else {
                codewords.append(encoded)
            }
        } finally {
            context.newEncoding = 0
        }
    }

    /**
     * Returns a new DefaultState on each call.
     */
    override fun createState(): Any? = DefaultState()

    override fun toString(): String {
        return when (id) {
            4 -> "StructuralEqualityPolicy"
            else -> super.toString()
        }
    }

    /**
     * Always produces id 7; neither SizeSpec argument is stored.
     */
    constructor(mq: SizeSpec, mq1: SizeSpec) : this(7) {
        if (!(0.0f <= 0.0f)) {
            ThrowingHelper.fail()
            throw NullPointerException()
        }
    }

    /**
     * Finds this process by pid among the same-uid processes; if getSameUidProcesses returns null,
     * the !! throws NullPointerException.
     */
    fun getCurrentProcessInfo(context: Context): ProcessInfo {
        val pid = Process.myPid()
        var cachedProcessInfo: ProcessInfo? = null
        for (pi in getSameUidProcesses(context)!!) {
            if ((pi as ProcessInfoBase).pid == pid) {
                cachedProcessInfo = pi
                break
            }
        }
        var currentProcessInfo = cachedProcessInfo
        if (currentProcessInfo == null) {
            // When the pid is not listed, a record is built locally. Its name comes from
            // Process.myProcessName above API 33, from Application.getProcessName on 28..33, and
            // is empty below that.
            val processName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName() ?: ""
            } else {
                ""
            }
            currentProcessInfo = ProcessInfoBasicBuilder().apply {
                this.processName = processName
                this.pid = pid
                // Each flag bit (1, 2, 4) is ORed in after its field is set, the same order
                // getSameUidProcesses uses; here importance is 0 and sameUid is false.
                flags = (1 or flags.toInt()).toByte()
                this.importance = 0
                flags = (2 or flags.toInt()).toByte()
                sameUid = false
                flags = (flags.toInt() or 4).toByte()
            }.build()
        }
        return currentProcessInfo
    }

    /**
     * Tries the first package and then the second. An Intent comes back only when its action
     * resolves to a service and t.a(context, package) is true; any Throwable goes to
     * handleThrowable and yields null.
     */
    fun resolveServiceIntent(context: Context): Intent? {
        if (CrashShield.crashingObjects.contains(this)) {
            return null
        }
        return try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val serviceAction = Intent("ReceiverService")
                serviceAction.setPackage("com.facebook.katana")
                if (packageManager.resolveService(serviceAction, 0) != null
                    && t.a(context, "com.facebook.katana")
                ) {
                    return serviceAction
                }
                val secondaryServiceAction = Intent("ReceiverService")
                secondaryServiceAction.setPackage("com.facebook.wakizashi")
                if (packageManager.resolveService(secondaryServiceAction, 0) != null
                    && t.a(context, "com.facebook.wakizashi")
                ) {
                    return secondaryServiceAction
                }
            }
            null
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(this, throwable)
            null
        }
    }

    /**
     * Status 1 means a binder arrived. Status 2 means no matching service, or no binder after the
     * wait. Status 3 means bindService refused, interruption or RemoteException. Status 0 means
     * this object was skipped through crashingObjects, or some other Throwable was thrown.
     */
    fun sendToService(appEventsSource: Int, eventName: String, params: List<*>?): Int {
        if (CrashShield.crashingObjects.contains(this)) {
            return 0
        }
        return try {
            val context = y.a()
            val intent = resolveServiceIntent(context)
            if (intent == null) {
                2
            } else {
                val bindingConnection = BindingConnection()
                // Flag 1 is Context.BIND_AUTO_CREATE.
                if (!context.bindService(intent, bindingConnection, 1)) {
                    3
                } else {
                    var status = 2
                    try {
                        // Waits at most five seconds for the connection to set binder; the await
                        // result is ignored, so a timeout shows up as a null binder and status 2.
                        bindingConnection.latch.await(5L, TimeUnit.SECONDS)
                        val binder = bindingConnection.binder
                        if (binder != null) {
                            val service = ReceiverServiceStub.asInterface(binder)
                            val eventBundle = ServiceParameters.buildEventBundle(appEventsSource, eventName, params)
                            if (eventBundle != null) {
                                (service as ReceiverServiceProxy).sendEvents(eventBundle)
                                eventBundle.toString()
                            }
                            // Status 1 is set whenever a binder arrived, even when
                            // buildEventBundle returned null and nothing was sent.
                            status = 1
                        }
                    } catch (exception: InterruptedException) {
                        status = 3
                    } catch (exception: RemoteException) {
                        status = 3
                    } finally {
                        // Unbinds on every path after a successful bind, including timeouts and
                        // exceptions.
                        context.unbindService(bindingConnection)
                    }
                    status
                }
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(this, throwable)
            0
        }
    }

    companion object {
        @JvmField
        var cachedFlag: Boolean? = null

        /**
         * The five shared instances have ids 0 to 4; only id 4 changes what toString returns.
         */
        @JvmField
        val REFERENTIAL_POLICY = RuntimeUtils(0)

        @JvmField
        val NEVER_EQUAL_POLICY = RuntimeUtils(1)

        @JvmField
        val ALWAYS_EQUAL_POLICY = RuntimeUtils(2)

        @JvmField
        val DEFAULT_POLICY = RuntimeUtils(3)

        @JvmField
        val STRUCTURAL_EQUALITY_POLICY = RuntimeUtils(4)

        // Packs up to four 6-bit values into up to three characters
        @JvmStatic
        fun decodeChunk(sb: StringBuilder): String? {
            val numberOfChars = sb.length
            // An empty builder is reported through Assertions2.fail and yields null.
            if (numberOfChars == 0) {
                Assertions2.fail("StringBuilder must not be empty")
                return null
            }
            // Missing positions count as zero, so a short chunk sits in the high bits of the 24.
            // Example: 1,2,3,4 packs to 270532 and gives characters 4, 32, 196; one input gives
            // one character, two give two, three or four give three.
            val first = sb[0].code shl 18
            val second = (if (numberOfChars >= 2) sb[1].code else 0) shl 12
            val third = (if (numberOfChars >= 3) sb[2].code else 0) shl 6
            val fourth = if (numberOfChars >= 4) sb[3].code else 0
            val packed = first + second + third + fourth
            val b1 = ((packed shr 16) and 0xff).toChar()
            val b2 = ((packed shr 8) and 0xff).toChar()
            val b3 = (packed and 0xff).toChar()
            val finalBuilder = StringBuilder(3)
            finalBuilder.append(b1)
            if (numberOfChars >= 2) {
                finalBuilder.append(b2)
            }
            if (numberOfChars >= 3) {
                finalBuilder.append(b3)
            }
            return finalBuilder.toString()
        }

        @JvmStatic
        fun getBitrateForType(type: Int): Int {
            return when (type) {
                5 -> 80000
                7 -> 192000
                18, 6 -> 768000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                8 -> 2250000
                16 -> 256000
                17 -> 336000
                else -> {
                    ThrowingHelper.fail()
                    0
                }
            }
        }

        @JvmStatic
        fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo>? {
            val uid = context.applicationInfo.uid
            val processName = context.applicationInfo.processName
            // If the service is missing or is not an ActivityManager, the process list is empty
            // rather than an error.
            val systemService = context.getSystemService("activity")
            val manager = systemService as? ActivityManager
            val runningAppProcesses = manager?.runningAppProcesses ?: emptyList()
            val destination = ArrayList<ActivityManager.RunningAppProcessInfo>()
            // Drops null entries and keeps only processes whose uid matches the application's uid.
            for (element in runningAppProcesses.filterNotNull()) {
                if (element.uid == uid) {
                    destination.add(element)
                }
            }
            val destinationCollection = ArrayList<ProcessInfo>(destination.size)
            for (runningAppProcessInfo in destination) {
                val processInfoBasicBuilder = ProcessInfoBasicBuilder()
                val localProcessName = runningAppProcessInfo.processName
                // One process with a null name abandons the whole list: it is reported, and null
                // is returned.
                if (localProcessName == null) {
                    ErrorHelper.reportNull("Null processName")
                    return null
                }
                val processInfoBasic = processInfoBasicBuilder.apply {
                    this.processName = localProcessName
                    this.pid = runningAppProcessInfo.pid
                    flags = (1 or this.flags.toInt()).toByte()
                    this.importance = runningAppProcessInfo.importance
                    flags = (2 or this.flags.toInt()).toByte()
                    // sameUid is true only for the process whose name equals the application's
                    // processName.
                    this.sameUid = localProcessName == processName
                    flags = (this.flags.toInt() or 4).toByte()
                }.build()
                destinationCollection.add(processInfoBasic)
            }
            return destinationCollection
        }
    }
}
