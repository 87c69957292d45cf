/*
 * A two-line header view with a pre-text line above a header line, inflated from its own layout
 * and set up from XML attributes. The three-argument constructor inflates the binding before it
 * reads the attributes, so the lazy text views can resolve. Setting color recolors both lines
 * together.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.PreTextHeaderBinding

class PreTextHeader : ConstraintLayout {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, 0)

    constructor(context: Context, attrSet: AttributeSet?, defStyleAttr: Int) : super(context, attrSet, defStyleAttr) {
        binding = PreTextHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        readAttrs(attrSet)
    }

    var binding: PreTextHeaderBinding
    /**
     * Lazy, so the view lookup runs on first use, after the constructor has assigned binding.
     */
    val preText: TextView by lazy { binding.preTextHeaderPreText }
    val header: TextView by lazy { binding.preTextHeaderHeader }

    @ColorInt
    var color: Int = Color.BLACK
        set(value) {
            field = value
            preText.setTextColor(field)
            header.setTextColor(field)
        }

    fun setHeader(value: CharSequence) {
        header.text = value
    }

    fun setPreText(value: CharSequence) {
        preText.text = value
    }

    private fun readAttrs(attrSet: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrSet, R.styleable.PreTextHeader)
        val preText = array.getText(R.styleable.PreTextHeader_pretextheader_pretext)
        setPreText(preText ?: "")
        val header = array.getText(R.styleable.PreTextHeader_pretextheader_header)
        setHeader(header ?: "")
        // A size attribute of 1 gives 24; any other value, including the missing-attribute default
        // 0, gives 32, in TextView's scaled-pixel units.
        this.header.textSize = when (array.getInt(R.styleable.PreTextHeader_pretextheader_size, 0)) {
            1 -> 24f
            else -> 32f
        }
        // Without this attribute the setter never runs, so both lines keep the color from the
        // layout.
        if (array.hasValue(R.styleable.PreTextHeader_pretextheader_color)) {
            color = array.getColor(R.styleable.PreTextHeader_pretextheader_color, 0)
        }
        // Called after every read, because the typed array must not be used once it is recycled.
        array.recycle()
    }
}
