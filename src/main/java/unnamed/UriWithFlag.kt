/*
 * Pairs a Uri with a flag and compares and hashes instances by both.
 */
package unnamed

import android.net.Uri

class UriWithFlag(
    val uri: Uri,
    val flag: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check is on the exact class, subclass instances are never equal to this one.
        if (other == null || UriWithFlag::class != other::class) return false
        val that = other as UriWithFlag
        if (uri != that.uri) return false
        if (flag != that.flag) return false
        return true
    }

    override fun hashCode(): Int {
        var code = uri.hashCode()
        // Combines both fields with the usual multiplier of 31, so equal instances always hash
        // alike.
        code = 31 * code + flag.hashCode()
        return code
    }
}
