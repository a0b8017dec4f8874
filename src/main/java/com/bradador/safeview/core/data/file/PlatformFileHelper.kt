package com.bradador.safeview.core.data.file

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Android side of [AttachmentFileReader]: photo files live in the app's private storage.
 */
class PlatformFileHelper(private val application: Application) {

    /**
     * Creates an empty file in the photos folder and returns its absolute path.
     */
    fun createEmptyFile(filename: String): String {
        val folder = File(application.filesDir, PHOTOS_FOLDER).apply { mkdirs() }
        return File(folder, filename).apply { createNewFile() }.absolutePath
    }

    /**
     * Scales the image at [fileUri] down to fit [maxWidth] x [maxHeight] and writes it back as JPEG.
     * An image that already fits, or a file that is no image, is left as it is.
     */
    fun optimizeFileSizePlatform(fileUri: String, maxWidth: Int, maxHeight: Int) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(fileUri, bounds)
        if (bounds.outWidth <= 0 || (bounds.outWidth <= maxWidth && bounds.outHeight <= maxHeight)) return
        val scale = minOf(maxWidth.toFloat() / bounds.outWidth, maxHeight.toFloat() / bounds.outHeight)
        val bitmap = BitmapFactory.decodeFile(fileUri) ?: return
        val scaled = Bitmap.createScaledBitmap(
            bitmap, (bounds.outWidth * scale).toInt().coerceAtLeast(1), (bounds.outHeight * scale).toInt().coerceAtLeast(1), true
        )
        File(fileUri).outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    }

    private companion object {
        const val PHOTOS_FOLDER = "photos"
        const val JPEG_QUALITY = 85
    }
}
