/*
 * A labelled row that shows the current choice from a list of strings and slides a picker open or
 * shut beneath it when tapped. setValues must run first, because it loads the strings and selects
 * the last entry. Later picker changes update the shown text and are passed to
 * onValueChangedListener. open and close record the state in isVisible and run the expand and
 * collapse animations. The always-open attribute keeps the picker shown, and active switches the
 * styling and the tap handling.
 */
package com.sydadex.alphaguide.redesign.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2ExpandableDatePickerBinding
import com.sydadex.alphaguide.utils.MiscUtils

@Suppress("DEPRECATION")
class ExpandingDatePicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var binding: D2ExpandableDatePickerBinding
    var onValueChangedListener : ((oldVal: Int, newVal: Int) -> Unit)? = null
    var onVisibleStateChangedListener : ((newValue: Boolean) -> Unit)? = null
    private var storedValue = ""
    /**
     * Holds the open state as set by open and close, not the picker's real visibility; every
     * assignment fires the listener, even when the value is unchanged.
     */
    private var isVisible = false
        set(value) {
            field = value
            onVisibleStateChangedListener?.invoke(value)
        }
    var active = true
        set(value) {
            // setIsActive runs before the field is stored: when turning inactive it calls close,
            // which checks active, and the old true value still lets the picker collapse.
            setIsActive(value)
            field = value
        }
    private var alwaysOpen = false
    private var pickerValues: Array<String>? = null

    companion object {
        const val PICKER_HEIGHT_DP = 132
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = D2ExpandableDatePickerBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableDatePicker)
        // Attribute indices within the ExpandableDatePicker styleable: 1 is the label text, 0 the always-open flag
        val titleText = typedArray.getString(R.styleable.ExpandableDatePicker_datePickerTitle)
        binding.expandableDateLabel.text = titleText
        alwaysOpen = typedArray.getBoolean(R.styleable.ExpandableDatePicker_datePickerAlwaysOpen, false)
        typedArray.recycle()

        binding.expandableDateFrame.setOnClickListener{
            if (active && !alwaysOpen) toggleVisible()
        }

        if (alwaysOpen) {
            // Clears the tappable background, since taps do nothing in always-open mode.
            binding.expandableDateFrame.setBackgroundResource(0)
            binding.expandableDatePicker.visibility = View.VISIBLE
        }

        // Updates the shown text from the new index before passing the old and new indices to the
        // listener.
        binding.expandableDatePicker.setOnValueChangedListener { _, oldVal, newVal ->
            binding.expandableDateSelection.text = pickerValues?.get(newVal) ?: ""
            onValueChangedListener?.invoke(oldVal, newVal)
        }
    }

    fun getValue(): String {
        return pickerValues?.get(binding.expandableDatePicker.value) ?: ""
    }

    fun getIndex(): Int {
        return binding.expandableDatePicker.value
    }

    fun getSize(): Int {
        return pickerValues?.size ?: 0
    }

    /**
     * values must be non-empty: the last entry is selected and shown, so an empty array makes the
     * final line throw.
     */
    fun setValues(values: Array<String>) {
        pickerValues = values
        with(binding.expandableDatePicker) {
            displayedValues = values
            minValue = 0
            maxValue = values.size - 1
            value = values.size - 1
            wrapSelectorWheel = false
        }
        binding.expandableDateSelection.text = values[values.size - 1]
    }

    fun setSelectedValue(selected : Int) {
        with(binding.expandableDatePicker) {
            // Clamps into the list's range: with 5 values, 7 becomes 4 and -2 becomes 0.
            value = when {
                selected < 0 -> 0
                selected >= this@ExpandingDatePicker.getSize() -> this@ExpandingDatePicker.getSize() - 1
                else -> selected
            }
        }
        binding.expandableDateSelection.text = getValue()
    }

    fun open() {
        // Returns early while inactive or always open, so neither the listener nor the animation
        // fires.
        if (!active || alwaysOpen) return
        isVisible = true
        expand(binding.expandableDatePicker)
    }

    fun close() {
        if (!active || alwaysOpen) return
        isVisible = false
        collapse(binding.expandableDatePicker)
    }

    fun toggleVisible() {
        if (isVisible) close()
        else open()
    }

    private fun setIsActive(active: Boolean) {
        if (active) {
            binding.expandableDateSelection.setTextAppearance(
                R.style.AlphabetHeading4Blue
            )
            with(TypedValue()) {
                binding.root.context.theme.resolveAttribute(
                    R.attr.selectableItemBackground, this, true
                )
                binding.expandableDateFrame.setBackgroundResource(this.resourceId)
            }
        } else {
            binding.expandableDateSelection.setTextAppearance(
                R.style.AlphabetHeading4Gray
            )
            binding.expandableDateFrame.setBackgroundResource(0)
            close()
        }
    }

    fun expand(v: View) {
        val targetHeight = MiscUtils.dpToPx(
            context, PICKER_HEIGHT_DP
        )
        // Starts at a height of 1 before becoming visible, so the growth begins from almost
        // nothing.
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val anim = ExpandAnimation(v, targetHeight)
        // The duration is the height divided by the display density: 396 px at density 3 gives 132
        // ms.
        anim.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(anim)
    }

    fun collapse(v: View) {
        // Starts from the picker's current measured height, so it shrinks from whatever size it
        // has now.
        val initialHeight = v.measuredHeight
        val anim = CollapseAnimation(v, initialHeight)
        anim.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(anim)
    }
}
