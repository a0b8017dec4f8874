package com.bradador.safeview.core.data.file

import com.soywiz.klock.DateTime
import com.soywiz.klock.PerformanceCounter
import com.soywiz.klock.TimedResult
import com.soywiz.klock.microseconds
import com.soywiz.korio.compression.compressed
import com.soywiz.korio.compression.deflate.ZLib
import com.soywiz.korio.file.std.LocalVfs
import com.soywiz.korio.stream.readAll
import com.soywiz.korio.stream.toAsyncStream
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Attachment file reader
 *
 * @property platformFileHelper platform-specific file helper
 */
class AttachmentFileReader @Inject constructor(
    private val platformFileHelper: PlatformFileHelper
) {

    /**
     * Creates an empty file for a photo.
     *
     * @param filename Name of file to create
     * @return Path/URI of file
     */
    fun createEmptyFileForPhoto(filename: String): String = platformFileHelper.createEmptyFile(filename)

    /**
     * Optimise file size
     *
     * @param fileUri Path/URI of the file
     * @param maxSize MAX size in KB
     */
    @Throws(FileNotFoundException::class)
    suspend fun optimizeFileSize(fileUri: String, maxSize: Int) {
        // fileUri is resolved under the LocalVfs root "/", so it must be a filesystem path.
        val filePath = LocalVfs.get("/")[fileUri]
        // Integer division truncates, so a 1,500-byte file counts as 1 KB.
        val fileSize = filePath.size() / 1024 // kb
        val start = PerformanceCounter.microseconds
        // maxSize is passed for both size arguments.
        platformFileHelper.optimizeFileSizePlatform(fileUri, maxSize, maxSize)
        val duration = PerformanceCounter.microseconds - start
        duration.microseconds
        val newFilePath = LocalVfs.get("/")[fileUri]
        val newFileSize = newFilePath.size() / 1024 // kb
    }

    /**
     * Read a file from the user's file system
     *
     * @param fileUri Path/URI of a file user wants to access
     * @return the return value is a ByteArray (KMM version of Byte[])
     * @throws FileNotFoundException if the file does not exist
     */
    @Throws(FileNotFoundException::class)
    suspend fun readFile(fileUri: String): ByteArray {
        val file = LocalVfs.get("/")[fileUri]
        // Existence is checked first, so a missing file raises FileNotFoundException, as @Throws
        // declares.
        return if (file.exists()) {
            val stream = file.openInputStream()
            try {
                stream.readAll()
            } finally {
                stream.close()
            }
        } else {
            throw FileNotFoundException("File $fileUri not found")
        }
    }

    /**
     * Reads a file and returns its contents compressed with ZLib
     *
     * @param fileUri Path/URI of the file to read
     * @return compressed file contents
     */
    suspend fun readAndCompressWithZlib(fileUri: String): ByteArray {
        val file = LocalVfs.get("/")[fileUri]
        val stream = file.openInputStream().toAsyncStream()
        val start = PerformanceCounter.microseconds
        val compressedStream = stream.compressed(ZLib)
        val duration = PerformanceCounter.microseconds - start
        val compressedData = TimedResult(compressedStream, duration.microseconds).result
        return try {
            compressedData.readAll()
        } finally {
            stream.close()
        }
    }

    /**
     * Write data to a file in user's file system. The file is deleted if writing fails.
     *
     * @param fileUri Path/URI of a file
     * @param data ByteArray (KMM version of Byte[]), contents written to the file after execution
     * @return whether the write is successful or not
     */
    suspend fun writeToFile(fileUri: String, data: ByteArray): Boolean {
        var ret: Boolean
        val file = LocalVfs.get("/")[fileUri]
        try {
            // Sets the file's times to now before the write.
            file.touch(DateTime.now(), DateTime.now())
            file.writeBytes(data)
            ret = true
        } catch (error: Throwable) {
            // A failing delete is ignored, so the caller still gets false instead of a second
            // exception.
            try {
                file.delete()
            } catch (ignored: Throwable) {}
            ret = false
        }
        return ret
    }

    /**
     * Delete file from user's file system
     *
     * @param fileUri Path/URI of a file
     * @return whether the file has been deleted successfully or not
     */
    suspend fun deleteFile(fileUri: String): Boolean {
        val file = LocalVfs.get("/")[fileUri]
        // A missing file returns false, the same as a failed delete, so callers cannot tell the
        // two apart.
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    }

}
