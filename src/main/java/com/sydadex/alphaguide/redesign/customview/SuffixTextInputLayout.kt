/*
 * A TextInputLayout that paints a fixed suffix string near its right edge on every draw.
 * getAttributes reads the suffix text and an optional text appearance from XML, and the appearance
 * sets the paint's colour and size. onFinishInflate then adds the layout's typeface. The right end
 * of the suffix sits ADJ_PADDING pixels in from the view's right edge, on the layout's baseline.
 */
package com.sydadex.alphaguide.redesign.customview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.MiscUtils
import com.google.android.material.textfield.TextInputLayout

class SuffixTextInputLayout : TextInputLayout {
    var suffix = ""

    constructor(context: Context): super(context)
    constructor(context: Context, attr: AttributeSet): super(context, attr){ getAttributes(context, attr) }
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int): super(context, attr, defStyleAttr){ getAttributes(context, attr) }


    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    override fun onFinishInflate() {
        super.onFinishInflate()
        textPaint.typeface = typeface
    }

    @SuppressLint("CustomViewStyleable", "PrivateResource")
    fun getAttributes(context: Context, attrs: AttributeSet){
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SuffixTextInputLayout,
            0, 0
        )
        a.getString(R.styleable.SuffixTextInputLayout_suffix)?.let { suffix = it }

        // Zero means no appearance was given, and the paint then keeps its default colour and
        // size.
        val textAppearanceResId = a.getResourceId(
            R.styleable.SuffixTextInputLayout_suffixTextAppearance,
            0
        )
        if (textAppearanceResId != 0) {
            val textAppearanceAttr: TypedArray = context.obtainStyledAttributes(
                textAppearanceResId,
                androidx.appcompat.R.styleable.TextAppearance
            )
            val textColor = textAppearanceAttr
                .getColorStateList(
                    androidx.appcompat.R.styleable.TextAppearance_android_textColor
                )
            // Falls back to 16sp, converted to pixels, when the appearance has no textSize.
            val textSize = textAppearanceAttr.getDimensionPixelSize(
                androidx.appcompat.R.styleable.TextAppearance_android_textSize,
                MiscUtils.spToPx(context, 16F)
            )
            // Only the state list's default colour is used, so the suffix colour does not follow
            // view state; it is black when the appearance has no colour.
            textPaint.color = textColor?.getDefaultColor() ?: Color.BLACK
            textPaint.textSize = textSize.toFloat()
            textAppearanceAttr.recycle()
        }
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 300 px wide layout and a 40 px wide suffix, drawing starts at 300 − 40 − 16 = 244.
        val x: Float = (width - textPaint.measureText(suffix) - ADJ_PADDING)
        canvas.drawText(suffix, x, baseline.toFloat(), textPaint)
    }

    companion object {
        /**
         * Applied as raw pixels, with no density scaling.
         */
        const val ADJ_PADDING = 16
    }
}
