/*
 * Lets a fragment obtain a Bitmap either from a new camera photo or from the system photo picker,
 * after the user chooses in a dialog. pickImage shows the dialog, and the chosen index starts one
 * of two activity-result launchers. Each launcher decodes its result with BitmapUtils and passes
 * it to Callback.imagePicked. The camera path first creates a MediaStore entry whose Uri is kept
 * in photoUri, which the result handler reads and the instance-state methods carry across
 * recreation. A missing camera permission goes back to the caller through
 * Callback.requestPermission.
 */
package com.sydadex.alphaguide.common

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R

/**
 * A utility that simplifies the process of picking an image from the gallery or taking a new photo using the camera.
 * It provides callbacks for handling the retrieved image and requesting necessary permissions.
 */
@StabilityInferred(parameters = 0)
class AladinImagePicker(fragment: Fragment, private val callback: Callback) {
    
    interface Callback {
        fun imagePicked(image: Bitmap?)
        fun requestPermission(perm: String)
    }
    
    /**
     * requireContext throws if the fragment is not attached, and the launchers below are
     * registered in property initializers, so the picker must be built while the fragment is being
     * created and before it is started.
     */
    val context = fragment.requireContext()
    
    // Register activity result launcher for gallery access
    private val pickMedia = fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            try {
                val bitmap = BitmapUtils.getImage(uri, context, 0)
                callback.imagePicked(bitmap)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to load bitmap: ${e.message}")
                callback.imagePicked(null)
            }
        } else {
            Log.d(TAG, "No media selected")
        }
    }
    
    // Register activity result launcher for camera access
    private var photoUri: Uri? = null
    /**
     * Reads photoUri, which pickCameraImage or restoreInstanceState must have set before the
     * camera returns.
     */
    private val takePicture = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && photoUri != null) {
            try {
                val bitmap = BitmapUtils.getImage(photoUri!!, context, 0)
                callback.imagePicked(bitmap)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to load captured bitmap: ${e.message}")
                callback.imagePicked(null)
            }
        } else {
            Log.d(TAG, "No photo captured")
            // On cancel or failure, the MediaStore row inserted before launch is deleted so no
            // empty image entry is left behind, and then null is reported.
            photoUri?.let { context.contentResolver.delete(it, null, null) }
            callback.imagePicked(null)
        }
    }

    /**
     * Opens the dialog to choose between taking a photo or selecting one from the gallery.
     */
    fun pickImage() {
        openImagePicker()
    }
    
    private fun openImagePicker() {
        val resources = context.resources
        val choices = resources?.getStringArray(R.array.image_picker_labels)
        val chooser = AlertDialog.Builder(context)
            .setItems(choices) { dialog, which ->
                onImagePickerSelected(which)
            }
            .create()
        chooser.setCanceledOnTouchOutside(true)
        chooser.show()
    }

    private fun onImagePickerSelected(which: Int) {
        // Indices follow the order of R.array.image_picker_labels: 0 is the camera and 1 the
        // gallery; any other index does nothing.
        when (which) {
            0 -> pickCameraImage()
            1 -> pickGalleryImage()
        }
    }

    private fun pickCameraImage() {
        // Without the camera permission, no entry is created and nothing is launched; the caller
        // is only asked to request the permission.
        if (hasPermission(Manifest.permission.CAMERA)) {
            // Describe the MediaStore entry for the photo
            val currentTime = System.currentTimeMillis()
            // The name embeds the current time in milliseconds, so a capture at 1000 becomes
            // photo_1000.jpg and successive captures get distinct names.
            val imageFileName = "photo_${currentTime}.jpg"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH exists only from API 29, so on older versions the photo goes to
                // the default images location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Alphabet")
                }
            }

            // Get URI for the photo
            photoUri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )

            if (photoUri == null) {
                Log.e(TAG, "Failed to create MediaStore item")
                callback.imagePicked(null)
                return
            }

            takePicture.launch(photoUri!!)
        } else {
            callback.requestPermission(Manifest.permission.CAMERA)
        }
    }

    private fun pickGalleryImage() {
        launchGalleryPicker()
    }

    private fun launchGalleryPicker() {
        // Launch modern Photo Picker
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun hasPermission(perm: String): Boolean {
        return ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
    }

    var imageRequestCode = -1

    fun saveInstanceState(outState: Bundle?) {
        if (outState != null && imageRequestCode >= 0) {
            outState.putInt(ARG_IMAGE_REQUEST_CODE, imageRequestCode)
        }
        // photoUri is saved so that a photo taken while the fragment was recreated can still be
        // read when the camera result arrives.
        photoUri?.let { outState?.putString(ARG_PHOTO_URI, it.toString()) }
    }

    fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A missing bundle or key restores -1, the same value used when nothing was saved.
        imageRequestCode = savedInstanceState?.getInt(ARG_IMAGE_REQUEST_CODE, -1) ?: -1
        savedInstanceState?.getString(ARG_PHOTO_URI)?.let { photoUri = Uri.parse(it) }
    }

    companion object {
        private const val TAG = "AladinImagePicker"
        private const val ARG_IMAGE_REQUEST_CODE = "image_request_code"
        private const val ARG_PHOTO_URI = "photo_uri"
    }
}
