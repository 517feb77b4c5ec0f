/*
 * Stores, reads and deletes UTF-8 text files inside one subdirectory of a root directory. The
 * constructor resolves that subdirectory once with the file factory, and every operation resolves
 * the named file against it with the same factory. Each operation catches any exception, logs it,
 * and reports failure as false, as null, or not at all for deletion.
 */
package com.velsavio.baconandroidsdk.internal.storage

import com.velsavio.baconandroidsdk.internal.log.SdkLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal class FileCache2 constructor(
    rootDir: File,
    createFile: (File, String) -> File
) {

    /**
     * Default constructor; the factory simply builds File(dir, fileName).
     */
    constructor(rootDir: File) : this(rootDir, ::resolveFile)

    private val fileFactory = createFile
    /**
     * The directory is not created here; writeCachedFile creates it on demand.
     */
    private val cacheDir: File = createFile(rootDir, CACHE_DIR_NAME)

    fun deleteCachedFile(fileName: String) {
        try {
            val cachedFile = fileFactory(cacheDir, fileName)

            // A missing path, or one naming a directory, makes deletion a no-op.
            if (!cachedFile.isFile) {
                return
            }

            cachedFile.delete()
        } catch (e: Exception) {
            SdkLogger.errorWithTag(this, "❌ Failed deleting cached file $fileName, error: ${e.message}")
        }
    }

    fun writeCachedFile(fileName: String, data: String): Boolean {
        try {
            val cachedFile = fileFactory(cacheDir, fileName)

            // An existing file must be deleted first; if that fails, nothing is written and false
            // is returned.
            if (cachedFile.isFile && !cachedFile.delete()) {
                return false
            }

            // The mkdirs result is ignored; if the directory cannot be made, opening the stream
            // throws and the catch returns false.
            cacheDir.mkdirs()

            BufferedOutputStream(FileOutputStream(cachedFile)).use { output ->
                output.write(data.toByteArray(Charsets.UTF_8))
            }
            return true
        } catch (e: Exception) {
            SdkLogger.errorWithTag(this, "❌ Failed writing cached file $fileName, error: ${e.message}")
            return false
        }
    }

    fun readCachedFile(fileName: String): String? {
        try {
            val cachedFile = fileFactory(cacheDir, fileName)

            // Null means either no file or a failed read, so callers cannot tell these apart.
            if (!cachedFile.isFile) {
                return null
            }

            return BufferedInputStream(FileInputStream(cachedFile)).use { input ->
                input.readBytes().toString(Charsets.UTF_8)
            }
        } catch (e: Exception) {
            SdkLogger.errorWithTag(this, "❌ Failed reading cached file $fileName, error: ${e.message}")
            return null
        }
    }

    companion object {
        private const val CACHE_DIR_NAME = "bacon.sdk"

        private fun resolveFile(dir: File, fileName: String): File {
            return File(dir, fileName)
        }

    }
}
