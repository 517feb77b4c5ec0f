/*
 * Generic JSON file cache. write serializes a value with the given KSerializer through JsonCodec
 * and hands the text to FileManager, read loads the text back and decodes it, and delete removes
 * the file. Each subclass only fixes the name prefix and the serializer. Failures in write and
 * read are caught and logged rather than thrown, so callers see a missing file or a null read
 * instead of an exception.
 */
package com.velsavio.baconandroidsdk.internal.data.dao

import com.velsavio.baconandroidsdk.internal.json.JsonCodec
import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import com.velsavio.baconandroidsdk.internal.storage.FileManager
import kotlinx.serialization.KSerializer

internal open class FileCache2<T>(
    private val fileManager: FileManager,
    fileNamePrefix: String,
    private val serializer: KSerializer<T>,
) : DataStore<T> {
    private companion object {
        const val cacheSuffix = "_cache.json"
    }

    /**
     * For example, the prefix post_data gives post_data_cache.json; two caches built with the same
     * prefix would share one file.
     */
    private val fileName = "$fileNamePrefix$cacheSuffix"

    override fun write(data: T) {
        try {
            val payload = serialize(data)

            SdkLogger.logInfo(this, "⬇️ Writing $fileName to app cache... ")
            fileManager.writeCachedFile(fileName, payload)

            SdkLogger.logInfo(this, "✅ Finished saving $fileName to app cache.")
        } catch (exception: Exception) {
            SdkLogger.logWarn(
                this,
                "❌ Failed serializing data for $fileName. Error: ${exception.message.toString()}"
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun read(): T? {
        // Declared outside the try so the catch block can log the raw text that failed to decode.
        var stringData: String? = null
        try {
            stringData = fileManager.readCachedFile(fileName)

            if (stringData == null) {
                SdkLogger.logNotice(this, "❓ No cached data found for $fileName")
                return null
            }

            SdkLogger.logInfo(this, "🎯 Found existing cache data for $fileName.")
            val value = deserialize(stringData)

            return value
        } catch (e: Exception) {
            SdkLogger.logWarn(
                this,
                "❌ Failed parsing cached data for $fileName, using default. Error: ${e.message.toString()}"
            )
            SdkLogger.logDebug(this, "❌ Errored file data: $stringData")

            return null
        }
    }

    override fun delete() {
        SdkLogger.logInfo(this, "🗑️ Deleting $fileName from app cache... ")
        fileManager.deleteCachedFile(fileName)

        SdkLogger.logInfo(this, "✅ Finished $fileName from app cache.")
    }

    private fun serialize(value: T): String {
        SdkLogger.logInfo(this, "📦 Serializing $fileName... ")

        val stringValue = JsonCodec.encodeWith(serializer, value)

        SdkLogger.logInfo(this, "✅ Finished serializing $fileName.")

        return stringValue
    }

    private fun deserialize(value: String): T {
        SdkLogger.logInfo(this, "📦 Deserializing $fileName... ")

        val data = JsonCodec.decodeWith(serializer, value)

        SdkLogger.logInfo(this, "✅ Finished deserializing $fileName.")

        return data
    }
}
