/*
 * Frame layout stacking two image views of the same picture, the top one holding a BlurBuilder
 * copy and faded in by blur. init adds both views and reads the interpolator and starting blur
 * from XML; setImageBitmap or setImageResource then fill the bottom view with the original and the
 * top view with the BlurBuilder output.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.core.graphics.drawable.toBitmap

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.uiScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class BlurImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Both children are built from the same attrs and defStyle; second is added last, so it draws
     * above first.
     */
    private var imageViews: Pair<ImageView, ImageView> =
        Pair(ImageView(context, attrs, defStyle), ImageView(context, attrs, defStyle))
    private lateinit var interpolator: Interpolator

    @get:FloatRange(from = 0.0, to = 1.0)
    var blur: Float = 1f
        set(value) {
            field = value
            // Alpha follows the interpolator curve; with the default LinearInterpolator a blur of
            // 0.5 gives alpha 0.5, and 0 hides the top view.
            imageViews.second.alpha = interpolator.getInterpolation(value)
        }

    /**
     * The initializer does not run this setter, so the children keep their own scale type until
     * scaleType is assigned.
     */
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        set(value) {
            field = value
            imageViews.first.scaleType = field
            imageViews.second.scaleType = field
        }
    private var blurrer: BlurBuilder? = null

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    init {
        (uiScope + Dispatchers.Unconfined).launch {
            addView(imageViews.first)
            addView(imageViews.second)
            context.obtainStyledAttributes(
                attrs, R.styleable.BlurImageView, defStyle, 0
            ).apply {
                val interpolatorResourceId =
                    getResourceId(R.styleable.BlurImageView_blurImageInterpolator, 0)
                interpolator = if (interpolatorResourceId == 0) {
                    LinearInterpolator()
                } else {
                    AnimationUtils.loadInterpolator(context, interpolatorResourceId)
                }

                // Must come after interpolator is assigned, because the blur setter reads the
                // lateinit interpolator and would throw otherwise.
                blur = getFloat(R.styleable.BlurImageView_blurImageBlur, 1f)

                logInfo(this@launch, "create blurimageview with blur:", blur)

                recycle()
            }
        }
    }

    fun setImageBitmap(bmp : Bitmap) {
        imageViews.first.setImageBitmap(bmp)

        blurrer = BlurBuilder(context, bmp)
        imageViews.second.setImageBitmap(blurrer?.build(25f))
    }

    fun setImageResource(@DrawableRes image : Int)
    {
        imageViews.first.setImageResource(image)

        val vectorDrawable = resources.getDrawable(image, context.theme)
        val bitmap = vectorDrawable.toBitmap()

        // In the layout editor the top view simply shows the same resource instead of a
        // BlurBuilder copy.
        if (isInEditMode) {
            imageViews.second.setImageResource(image)
            return
        }

        blurrer = BlurBuilder(context, bitmap)

        imageViews.second.setImageBitmap(blurrer?.build(0.1f))
    }
}
