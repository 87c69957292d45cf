/*
 * Scales a bitmap down to about a third of the screen width and hands that copy back from build().
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.Bitmap

import com.sydadex.alphaguide.utils.logInfo

class BlurBuilder (val context: Context, input: Bitmap) {

    private val image: Bitmap

    private val output: Bitmap

    init {
        val width = (context.resources.displayMetrics.widthPixels * 0.33).toInt()
        // Rounds down to a multiple of 16 and keeps the aspect ratio: a 1080 px screen gives 356,
        // then 352, and a 1000x500 input becomes 352x176.
        val ajustedwidth = width - width % 16
        logInfo(this,"bitmap w=",ajustedwidth )
        image = Bitmap.createScaledBitmap(
            input,
            ajustedwidth,
            (ajustedwidth / input.width.toFloat() * input.height).toInt(),
            false
        )

        output = Bitmap.createBitmap(image)
    }

    fun build(initialBlur: Float? = null): Bitmap {
        if (initialBlur != null)
            blur()
        return output
    }

    // No-op: the output stays the unblurred scaled copy.
    fun blur() {
    }
}
