/*
 * Checkbox-like row with a label and a checkmark or unchecked icon, set up from XML attributes; a
 * click goes through clicked(), which toggles isChecked and notifies onSelectionListener, while
 * assigning isChecked directly only refreshes the icon.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2AlphabetSelectorBinding

class AlphabetSelector : FrameLayout {

    var uncheckable : Boolean = false
    var binding = D2AlphabetSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    var text : String? = ""
        set(value) {
            field = value
            binding.alphabetSelectorText.setText(text)
        }
    var isChecked: Boolean = false
        set(value) {
            field = value
            setDrawableForChecked()
        }

    var onSelectionListener : ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        context.obtainStyledAttributes(attrs, R.styleable.AlphabetSelector).apply {
            text = getString(R.styleable.AlphabetSelector_alphabetSelectorText)
            isChecked = getBoolean(R.styleable.AlphabetSelector_alphabetSelectorChecked, false)
            // Defaults to true when the attribute is missing, unlike the field's false initial
            // value, so a selector declared without it can be unchecked.
            uncheckable = getBoolean(R.styleable.AlphabetSelector_alphabetSelectorUncheckable, true)
            recycle()
        }

        setDrawableForChecked()

        setOnClickListener { clicked() }
    }

    fun clicked() {
        // Checking always succeeds, but a checked selector is unchecked only when uncheckable is
        // true; otherwise the click is ignored and the listener is not called.
        if (!isChecked || uncheckable) {
            isChecked = !isChecked
            setDrawableForChecked()
            onSelectionListener?.invoke(isChecked)
        }
    }

    fun setDrawableForChecked() {
        binding.alphabetSelectorImage.setBackgroundResource(if (isChecked) R.drawable.ico_checkmark else R.drawable.ic_ico_checkbox_unchecked)
    }
}
