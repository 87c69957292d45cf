// Stand-in for the device's camera and photo picker, written for this build: the Robolectric host has
// neither, so nothing answers the app's pick (MediaStore.ACTION_PICK_IMAGES, the system photo picker)
// or capture (MediaStore.ACTION_IMAGE_CAPTURE) request. answer() does what the device would: it takes
// a "photo" (a picture drawn here), stores it as a JPEG and gives the result the app's
// ActivityResultContracts (PickVisualMedia, TakePicture) read. The host hands that result back to the
// activity that asked.
package alphaguide.device

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

object PhotoPickerStandIn {

    private var taken = 0

    /**
     * The result data for [request]: for a pick, an Intent whose data is the picked image's Uri; for a
     * capture, an empty Intent after the photo was written to the request's EXTRA_OUTPUT Uri. Null for
     * any other request.
     */
    fun answer(context: Context, request: Intent): Intent? {
        return when (request.action) {
            MediaStore.ACTION_PICK_IMAGES, Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT -> {
                val file = File(context.cacheDir, "photo-picker/photo_${++taken}.jpg").apply { parentFile?.mkdirs() }
                file.outputStream().use { takePhoto(it) }
                Intent().setData(Uri.fromFile(file))
            }
            MediaStore.ACTION_IMAGE_CAPTURE -> {
                @Suppress("DEPRECATION")
                val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return null
                taken++
                context.contentResolver.openOutputStream(output)?.use { takePhoto(it) } ?: return null
                Intent()
            }
            else -> null
        }
    }

    /** A 640x480 picture: sky, road and a car-coloured block, different on each take. */
    private fun takePhoto(out: OutputStream) {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(135, 190, 235))
        val paint = Paint()
        paint.color = Color.DKGRAY
        canvas.drawRect(0f, 300f, 640f, 480f, paint)
        paint.color = if (taken % 2 == 0) Color.rgb(200, 40, 40) else Color.rgb(40, 90, 200)
        canvas.drawRect(180f, 220f, 460f, 340f, paint)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    }
}
