package com.bradador.safeview.ui

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.util.UUID

/**
 * Gets a photo from the camera or the gallery into a new file in the app's photos folder and hands
 * its path to [onPhoto]. Built as a field of the fragment, so its launchers are registered before the
 * fragment is created.
 */
class PhotoAttachmentHelper(private val fragment: Fragment, private val onPhoto: (String) -> Unit) {

    private var pendingFile: File? = null

    private val camera = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = pendingFile
        pendingFile = null
        if (saved && file != null) onPhoto(file.absolutePath) else file?.delete()
    }

    private val gallery = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            val file = newPhotoFile()
            fragment.requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            onPhoto(file.absolutePath)
        }
    }

    fun takePicture() {
        val file = newPhotoFile().also { pendingFile = it }
        val context = fragment.requireContext()
        camera.launch(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
    }

    fun chooseFromGallery() = gallery.launch("image/*")

    private fun newPhotoFile(): File =
        File(File(fragment.requireContext().filesDir, "photos").apply { mkdirs() }, "${UUID.randomUUID()}.jpg")
}
