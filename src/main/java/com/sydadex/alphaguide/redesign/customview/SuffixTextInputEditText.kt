/*
 * An edit text that paints a suffix string, read from the text_suffix XML attribute, right after
 * whatever the user has typed. The paint copies the field's colour, size and typeface once
 * inflation finishes, and each onDraw measures the current text to place the suffix.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet

import com.sydadex.alphaguide.R
import com.google.android.material.textfield.TextInputEditText

class SuffixTextInputEditText : TextInputEditText {
    var suffix = ""

    constructor(context: Context): super(context)
    constructor(context: Context, attr: AttributeSet): super(context, attr){ getAttributes(context, attr) }
    constructor(context: Context, attr: AttributeSet, def: Int): super(context, attr, def){ getAttributes(context, attr) }


    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Copied once here, so later changes to the field's text colour or size do not reach the
        // suffix.
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.typeface = typeface
    }

    fun getAttributes(context: Context, attrs: AttributeSet){
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SuffixTextInputEditText,
            0, 0
        )
        a.getString(R.styleable.SuffixTextInputEditText_text_suffix)?.let { suffix = it }
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Empty text draws no suffix.
        if(text?.length!! > 0) {
            // x is the left padding plus the typed text's width; with 12 px padding and text 30 px
            // wide, drawing starts at 42, and the leading space in the drawn string gives the gap.
            val x: Float = (textPaint.measureText(text.toString()) + paddingLeft)
            canvas.drawText(" $suffix", x, baseline.toFloat(), textPaint)
        }
    }
}
