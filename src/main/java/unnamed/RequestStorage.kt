/*
 * Each key gets a folder holding a raw payload file and an info.json object. Nothing is read back
 * here.
 */
package unnamed

import org.json.JSONObject
import java.io.File

/**
 * A store of requests on disk, one folder per key under its directory: the request's bytes, and its
 * tag and metadata as JSON. A write replaces what the key held.
 */
class RequestStorage(@JvmField val directory: File) {
    /** Stores the request under its key; true once written. */
    fun write(key: String, tag: String?, payload: ByteArray?, metadata: RequestMetadata?): Boolean {
        val folder = File(directory, key)
        // Returns false only when the folder is missing and cannot be created. File write errors
        // throw IOException instead.
        if (!folder.isDirectory && !folder.mkdirs()) return false
        // A null payload becomes an empty file, so the payload file always exists after a write.
        File(folder, "payload").writeBytes(payload ?: ByteArray(0))
        val info = JSONObject()
        info.put("tag", tag ?: JSONObject.NULL)
        // A null tag or null metadata is stored as JSON null rather than left out, e.g.
        // {"tag":null,"metadata":null}.
        info.put("metadata", if (metadata == null) JSONObject.NULL else JSONObject(metadata.values))
        File(folder, "info.json").writeText(info.toString())
        return true
    }
}
