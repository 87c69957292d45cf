/*
 * Compound view that inflates a text and image layout, fills it from the alphabetItemText and
 * alphabetItemIcon XML attributes, and pushes later text or icon assignments straight into the
 * inflated views.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2AlphabetItemBinding

class AlphabetItem : FrameLayout {
    /**
     * A property initializer runs before the constructor body, so binding already exists when the
     * constructor assigns text and icon through their setters.
     */
    var binding = D2AlphabetItemBinding.inflate(LayoutInflater.from(context), this, true)

    var text : String? = ""
        set(value) {
            field = value
            binding.alphabetSelectorText.setText(text)
        }
    var icon: Int?  = 0
        set(value) {
            field = value
            binding.alphabetSelectorImage.setImageResource(field!!)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        context.obtainStyledAttributes(attrs, R.styleable.AlphabetItem).apply {
            text = getString(R.styleable.AlphabetItem_alphabetItemText)
            icon = getResourceId(R.styleable.AlphabetItem_alphabetItemIcon, -1)
            recycle()
        }
    }
}
