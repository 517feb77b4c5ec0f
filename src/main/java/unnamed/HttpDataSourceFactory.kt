/*
 * Serves as a data source factory for two player libraries, as a lazy app-version lookup, and as a
 * min-heap of long values with stable integer handles, all through the same five untyped fields.
 * The int constructor prepares the request properties and timeouts for one of the two create
 * methods. The version lookup needs a Context, and the heap needs the arrays, to be assigned to
 * the fields by the caller first. Using a field in a role other than the one it was set up for
 * throws ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.FirebaseApp
import java.io.Serializable

// The fields serve three roles: data source settings, app version lookup
// (defaultRequestProperties holds the Context, userAgent the version code, listener the version name)
// and a binary min-heap with stable handles (defaultRequestProperties: values, listener: slot -> handle,
// userAgent: handle -> slot, connectTimeoutMs: size, readTimeoutMs: next free handle).
class HttpDataSourceFactory : com.google.android.exoplayer2.upstream.DataSource.Factory,
    androidx.media3.datasource.DataSource.Factory {

    @JvmField
    var userAgent: Serializable? = null
    @JvmField
    var defaultRequestProperties: Any? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var connectTimeoutMs: Int = 0
    @JvmField
    var readTimeoutMs: Int = 0

    /**
     * Type 1 builds the properties object that createDataSource casts to, and any other value
     * builds the one that createDataSource2 casts to, so calling the other method throws
     * ClassCastException. Both branches set each timeout to 8000.
     */
    constructor(type: Int) {
        when (type) {
            1 -> {
                defaultRequestProperties = DataMigrationRepository(14)
                connectTimeoutMs = 8000
                readTimeoutMs = 8000
            }
            else -> {
                defaultRequestProperties = FactoryBinder(14)
                connectTimeoutMs = 8000
                readTimeoutMs = 8000
            }
        }
    }

    /**
     * Leaves every field null or zero, so the caller must assign the fields for whichever role it
     * uses.
     */
    constructor()

    fun createDataSource2(): DataSourceV1 {
        val dataSource = HttpDataSource(userAgent as String?, connectTimeoutMs, readTimeoutMs, defaultRequestProperties as FactoryBinder<*, *>)
        // A listener is attached only when one was set, and it must then be a TransferListener.
        listener?.let { dataSource.addTransferListener(it as TransferListener) }
        return dataSource
    }

    override fun createDataSource(): DataSourceV2 {
        val dataSource = HttpDataSourceV2(userAgent as String?, connectTimeoutMs, readTimeoutMs, defaultRequestProperties as DataMigrationRepository)
        listener?.let { dataSource.addTransferListener(it as TransferListenerHolder) }
        return dataSource
    }

    @Synchronized
    fun loadVersionInfo() {
        // When the package is not found, userAgent and listener keep their previous values.
        val context = defaultRequestProperties as Context
        val packageInfo = getPackageInfo2(context.packageName)
        if (packageInfo != null) {
            // The version code is stored as a String so that getUserAgent can cast it back.
            userAgent = packageInfo.versionCode.toString()
            listener = packageInfo.versionName
        }
    }

    fun getPackageInfo2(packageName: String): PackageInfo? {
        return try {
            val packageManager = (defaultRequestProperties as Context).packageManager
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("FirebaseInstanceId", "Failed to find package $e")
            null
        }
    }

    /**
     * The lookup runs only while userAgent is null, so after a failed lookup the next call tries
     * again.
     */
    @Synchronized
    fun getUserAgent(): String? {
        if (userAgent == null) {
            loadVersionInfo()
        }
        return userAgent as String?
    }

    companion object {
        @JvmStatic
        fun getSenderId(firebaseApp: FirebaseApp): String? {
            // An explicit sender id wins. Otherwise an id such as "1:1234:android:ab" gives
            // "1234", an id not starting with "1:" is returned whole, and "1:" alone gives null.
            firebaseApp.options.gcmSenderId?.let { return it }
            val applicationId = firebaseApp.options.applicationId
            if (!applicationId.startsWith("1:")) return applicationId

            val result = applicationId.split(":")

            return if (result.size < 2) null else {
                val projNumber = result[1]
                projNumber.ifEmpty { null }
            }
        }
    }

    /**
     * Returns a handle that keeps pointing at this value while sift-up swaps move it between
     * slots. Full arrays are doubled before the value goes into the last slot.
     */
    fun addToHeap(l: Long): Int {
        if (connectTimeoutMs + 1 > (defaultRequestProperties as LongArray).size) {
            val min = (defaultRequestProperties as LongArray).size * 2
            val out = LongArray(min)
            val handles = IntArray(min)
            ArrayUtils.copyLongs(defaultRequestProperties as LongArray, out, 0, 0, (defaultRequestProperties as LongArray).size)
            ArrayUtils.copyInts(0, 14, listener as IntArray, handles)
            defaultRequestProperties = out
            listener = handles
        }

        val heapIndex = connectTimeoutMs++

        if (readTimeoutMs >= (userAgent as IntArray).size) {
            val t = (userAgent as IntArray).size * 2
            val handle: IntArray = IntArray(t)

            // Chain the new free handles: each free slot points to the next one
            for (i in 0 until t) {
                handle[i] = i + 1
            }
            ArrayUtils.copyInts(0, 14, userAgent as IntArray, handle)
            userAgent = handle
        }
        // Takes the head of the free-handle chain. That handle's entry held the next free handle
        // until it is overwritten with the slot index below.
        val handle = readTimeoutMs
        readTimeoutMs = (userAgent as IntArray)[handle]
        (defaultRequestProperties as LongArray)[heapIndex] = l
        (listener as IntArray)[heapIndex] = handle
        (userAgent as IntArray)[handle] = heapIndex
        var maxIndex = heapIndex

        while (maxIndex > 0) {
            // Gives the parent of slot k, for example slot 4 goes to 1 and slot 2 goes to 0.
            val parentIndex = ((maxIndex + 1) shr 1) - 1
            // Stops once the parent is not larger, so the root always holds the minimum and equal
            // values do not move past each other.
            if ((defaultRequestProperties as LongArray)[parentIndex] <= l) break
            swapEntries(parentIndex, maxIndex)
            maxIndex = parentIndex
        }

        return handle
    }

    /**
     * The reverse map is rewritten only after the handles are swapped, so each handle again finds
     * its own slot.
     */
    fun swapEntries(i: Int, i1: Int) {
        val out = defaultRequestProperties as LongArray
        val handles = listener as IntArray
        val handle = userAgent as IntArray
        val timestamp = out[i]
        out[i] = out[i1]
        out[i1] = timestamp

        val handle1: Int = handles[i]
        handles[i] = handles[i1]
        handles[i1] = handle1

        handle[handles[i1]] = i1
        handle[handles[i]] = i
    }

}
